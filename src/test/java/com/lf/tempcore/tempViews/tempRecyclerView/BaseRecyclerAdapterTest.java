/*
 * Tests BaseRecyclerAdapter inside a TempRefreshRecyclerView: how refresh and load-more pages
 * change the data, when the load-more callback fires, and how header and footer rows shift adapter
 * positions away from data positions. setUp builds a new activity, list and adapter for each test,
 * binding each string into the platform one-line row layout. idle runs the main looper so posted
 * layout and load-more checks happen before the asserts, and loadMoreCalls counts the next-page
 * requests.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.ViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRecyclerAdapterTest {

    private TempRefreshRecyclerView list;
    private BaseRecyclerAdapter<String> adapter;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new TempRefreshRecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseRecyclerAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public void bindItemValues(ViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds each page as a new ArrayList rather than the fixed-size list Arrays.asList returns.
     */
    private static List<String> page(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void refreshReplacesLoadMoreAppendsAndAShortPageEndsPaging() {
        // Registering the callback on an empty adapter makes no request, even after the looper
        // runs.
        adapter.setMore(() -> loadMoreCalls++);
        idle();
        assertEquals("an empty list asks for no next page", 0, loadMoreCalls);

        adapter.updateRefresh(page("a", "b", "c"));
        idle();
        // the whole page is on screen, so the list's end is reached: loading row + one request
        assertEquals(1, loadMoreCalls);
        // Four rows: the three items plus the loading row.
        assertEquals(4, adapter.getItemCount());
        idle();
        assertEquals("no second request while one is loading", 1, loadMoreCalls);

        // Load-more appends after the current items; this 3-item page counts as full, so another
        // request follows and the count reaches 2.
        adapter.updateLoadMore(page("d", "e", "f"));
        idle();
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), adapter.getData());
        assertEquals("a full page may have a next one", 2, loadMoreCalls);

        // hiddenMore drops the loading row, leaving 6 rows, all of them data.
        adapter.hiddenMore();
        assertEquals("hiddenMore takes the loading row away", 6, adapter.getItemCount());
        // A single item is a short page: it is appended, giving 7 in getCount, but no request
        // follows and no loading row comes back, so getItemCount also stays 7.
        adapter.updateLoadMore(page("g"));
        idle();
        assertEquals(7, adapter.getCount());
        assertEquals("a short page is the last one", 2, loadMoreCalls);
        assertEquals(7, adapter.getItemCount());

        // Refresh replaces all seven items with x, y, z and starts paging again, giving the third
        // request.
        adapter.updateRefresh(page("x", "y", "z"));
        idle();
        assertEquals(Arrays.asList("x", "y", "z"), adapter.getData());
        assertEquals("a refresh starts paging again", 3, loadMoreCalls);
    }

    @Test
    public void headersFootersAndClicksUseDataPositions() {
        // One creator serves as both header and footer, each a plain TextView showing "extra".
        HeaderCreator row = new HeaderCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void bindItemValues(View view) {
                ((TextView) view).setText("extra");
            }
        };
        adapter.addHeader(row);
        adapter.addFooter(row);
        final List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String item, int position) {
                clicked.add(position + ":" + item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String item, int position) {
                clicked.add("long " + position + ":" + item);
                return true;
            }
        });
        adapter.updateRefresh(page("a", "b"));
        idle();
        assertEquals(1, adapter.getHeaderCount());
        // Four rows: header, a, b, footer.
        assertEquals(4, adapter.getItemCount());

        list.recyclerView.getChildAt(0).performClick(); // the header is no item
        // Child 2 is b at adapter position 2, reported as data position 1; child 1 is a,
        // long-clicked and reported as 0.
        list.recyclerView.getChildAt(2).performClick();
        list.recyclerView.getChildAt(1).performLongClick();
        assertEquals(Arrays.asList("1:b", "long 0:a"), clicked);

        // Removing by value takes a out of the data and its row out of the list, leaving header, b
        // and footer.
        adapter.remove("a");
        assertEquals(Arrays.asList("b"), adapter.getData());
        assertEquals(3, adapter.getItemCount());
    }
}
