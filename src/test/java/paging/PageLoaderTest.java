/*
 * Checks how PageLoader numbers pages and recovers from failures. createObservable logs each asked
 * page index, and the callback logs each event as text. run drives one request through the main
 * looper until it ends, so each result holds only that request's events.
 */
package paging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.PageCallback;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageLoaderTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Page indexes in the order createObservable was asked for them, over the whole test; this
     * list is never cleared.
     */
    private final List<Integer> asked = new ArrayList<>();
    /**
     * When set, the next createObservable call clears the flag and returns an error, so only one
     * request fails.
     */
    private boolean failNext;

    private final PageCallback<String> callback = new PageCallback<String>() {
        @Override public void onInit(String data) { events.add("init " + data); }
        @Override public void onRefresh(String data) { events.add("refresh " + data); }
        @Override public void onLoadMore(String data) { events.add("more " + data); }
        @Override public void refreshStatus(boolean success) { events.add("refreshStatus " + success); }
        @Override public void loadMoreStatus(boolean success) { events.add("moreStatus " + success); }
        @Override public void showPullAbleProgressDialog() { }
        // The last event of every request, whether it succeeded or failed; run waits for it.
        @Override public void dismissPullAbleProgressDialog() { events.add("done"); }
    };

    private final PageLoader<String> loader = new PageLoader<String>(callback) {
        @Override
        public Observable<String> createObservable(int requestType, int pageSize, int pageIndex) {
            asked.add(pageIndex);
            if (failNext) {
                failNext = false;
                return Observable.error(new RuntimeException("offline"));
            }
            return Observable.just("page" + pageIndex);
        }
    };

    /** Runs one request to its end: the answer comes on an io thread and is handed to the main one. */
    private List<String> run(Runnable request) throws InterruptedException {
        events.clear();
        request.run();
        // Gives up after 400 rounds of about 5 ms, roughly two seconds, and returns whatever
        // arrived. A request that hangs then fails the assertion instead of blocking the test.
        for (int i = 0; i < 400 && !events.contains("done"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return new ArrayList<>(events);
    }

    @Test
    public void pagesCountFromZeroAndAFailedPageIsAskedForAgain() throws InterruptedException {
        assertEquals(Arrays.asList("refresh page0", "refreshStatus true", "done"), run(loader::requestRefresh));
        assertEquals(Arrays.asList("more page1", "moreStatus true", "done"), run(loader::requestLoadMore));
        assertEquals(Arrays.asList("more page2", "moreStatus true", "done"), run(loader::requestLoadMore));

        failNext = true;
        // A failed load more reports only its status. The next load more asks for page 3 again, so
        // a failure does not advance the index.
        assertEquals(Arrays.asList("moreStatus false", "done"), run(loader::requestLoadMore));
        assertEquals(Arrays.asList("more page3", "moreStatus true", "done"), run(loader::requestLoadMore));

        failNext = true;
        // After this failed refresh and a good one, load more asks for page 1, so refresh restarts
        // at page 0. asked reads 0, 1, 2, the failed 3, 3 again, the failed 0, then 0 and 1.
        assertEquals(Arrays.asList("refreshStatus false", "done"), run(loader::requestRefresh));
        run(loader::requestRefresh);
        assertEquals(Arrays.asList("more page1", "moreStatus true", "done"), run(loader::requestLoadMore));
        assertEquals(Arrays.asList(0, 1, 2, 3, 3, 0, 0, 1), asked);
    }
}
