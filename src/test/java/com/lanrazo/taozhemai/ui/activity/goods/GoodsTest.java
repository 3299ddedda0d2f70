package com.lanrazo.taozhemai.ui.activity.goods;

import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.click;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.find;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.login;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.rowOf;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.toast;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.waitFor;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;
import com.lanrazo.taozhemai.ui.activity.mine.MyCollectionActivity;
import com.lanrazo.taozhemai.views.GoodsUtilsDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.view.GoodsDetailView;
import db.RealmStore;
import presenter.GoodsPresenter2;
import server.StandInServer;

/** Goods of a category or promotion, search with history, detail and favourite, my favourites. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Before
    public void openStore() {
        // Search history and favourites are read through RealmStore, which needs the application's
        // Realm set up first.
        JuApplication.getInstance().setRealm();
    }

    /**
     * Reduces goods to their names so a whole list can be compared as one string.
     */
    private static List<String> names(List<GoodsBaseBean> goods) {
        List<String> names = new ArrayList<>();
        for (GoodsBaseBean g : goods) names.add(g.getName());
        return names;
    }

    @Test
    public void goodsScreenListsAPromotionOrACategoryAndOpensTheDetail() {
        // type 1 with id 6 lists a promotion, and the title extra becomes the screen title.
        GoodsActivity promoted = Robolectric.buildActivity(GoodsActivity.class, new Intent()
                .putExtra("title", "Picks").putExtra("id", 6).putExtra("type", 1)).setup().get();
        waitFor(() -> promoted.goodsAdapter.getCount() == 2);
        assertEquals("Picks", promoted.tvTitle.getText().toString());
        assertEquals("[Black tea, Dried mango]", names(promoted.goodsAdapter.getData()).toString());

        // With only an id the screen lists that category; id 2 holds Dried mango.
        GoodsActivity snacks = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("id", 2)).setup().get();
        waitFor(() -> snacks.goodsAdapter.getCount() == 2);
        // rowOf climbs from the matching text view to its list row, which is what gets tapped.
        click(rowOf(withText(snacks.rvList, "Dried mango")));
        Intent detail = shadowOf(snacks).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole goods bean as a serializable extra, not just an id.
        assertEquals(4, ((GoodsBaseBean) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void searchKeepsItsHistoryAndOpensTheResults() {
        login(server);
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        // Before any search the screen lists five goods.
        waitFor(() -> search.goodsAdapter.getCount() == 5);
        EditText box = search.findViewById(R.id.et_search);
        // Enter on an empty box only shows the hint as a toast and starts nothing.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(search.getString(R.string.goods_search_hint), toast());
        box.setText("tea");
        // A non-empty search starts the results screen with the text, adds one history chip and
        // stores it as the latest search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("tea", results.getStringExtra("content"));
        assertEquals(1, search.flHistoryRecord.getChildCount());
        assertEquals("tea", new RealmStore().queryFirstSearch());

        GoodsSearchResultActivity found = Robolectric.buildActivity(GoodsSearchResultActivity.class, results).setup().get();
        // The results screen built from that same intent finds three goods for tea.
        waitFor(() -> found.resultAdapter.getCount() == 3);

        // the history is kept: a new search screen shows it and lists the goods of the last search
        GoodsSearchActivity again = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        waitFor(() -> again.goodsAdapter.getCount() == 3);
        assertNotNull(withText(again.flHistoryRecord, "tea"));
        shadowOf(Looper.getMainLooper()).idle(); // the list is laid out again with its goods, header too
        assertEquals(1, again.flHistoryRecord.getChildCount());
        // Clearing removes the chips and the stored history, after which queryFirstSearch gives an
        // empty string.
        click(again.ivDelete);
        assertEquals(0, again.flHistoryRecord.getChildCount());
        assertEquals("", new RealmStore().queryFirstSearch());
        // the soft keyboard's search key comes without a key event
        EditText field = again.findViewById(R.id.et_search);
        field.setText("mango");
        // onEditorAction with IME_ACTION_SEARCH takes the same path as the Enter key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("mango", shadowOf(again).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void detailFavouriteNeedsALoginAndFillsMyFavourites() {
        // No login has happened yet in this test, so this is a guest.
        GoodsDetailActivity guest = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goods_id", 1)).setup().get();
        waitFor(() -> guest.goodsBean != null);
        // the recommendations load when the list is scrolled down to them
        RecyclerView pictures = (RecyclerView) ((ViewGroup) guest.rvGoodsPic).getChildAt(0);
        pictures.scrollToPosition(pictures.getAdapter().getItemCount() - 1);
        waitFor(() -> guest.recommendGoods.size() == 1);
        assertEquals("Green tea", guest.goodsNameView.getText().toString());
        assertEquals(guest.getString(R.string.sold, "120"), guest.goodsNumberView.getText().toString());
        assertEquals("Black tea", guest.recommendGoods.get(0).getName());
        // As a guest, favouriting opens the password login screen with a toast instead.
        click(guest.tvCollect);
        assertEquals(LoginWithPwdActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals(guest.getString(R.string.please_login_first), toast());
        // Customer service opens the chat even without a login.
        click(guest.findViewById(R.id.tv_service));
        assertEquals(ChatActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login(server);
        // buy now: the sheet takes the specification and quantity to the buying screen (BuyTest goes on from there)
        click(guest.findViewById(R.id.btn_buyNow));
        GoodsUtilsDialog sheet = find(guest.getWindow().getDecorView(), GoodsUtilsDialog.class);
        // Choosing the 500 g specification and tapping add once raises the quantity from 1 to 2.
        click(rowOf(withText(sheet, "500 g")));
        click(sheet.findViewById(R.id.iv_add));
        click(sheet.findViewById(R.id.btn_buyNow));
        Intent buy = shadowOf(guest).getNextStartedActivity();
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("500 g", buy.getStringExtra("goods_specification"));
        assertEquals(2, buy.getIntExtra("GOODS_NUMBER", 0));

        // Logged in now, the same tap stores the favourite.
        click(guest.tvCollect);
        assertTrue(guest.collected);
        assertEquals(guest.getString(R.string.collection_success), toast());
        click(guest.tvCollect); // off: not among my favourites; on again: one favourite
        assertTrue(Robolectric.buildActivity(MyCollectionActivity.class).setup().get().goodsList.isEmpty());
        click(guest.tvCollect);
        // opened again by id, the detail shows the stored favourite
        GoodsDetailActivity again = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goods_id", 1)).setup().get();
        waitFor(() -> again.goodsBean != null);
        assertTrue(again.collected);

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals("[Green tea]", names(mine.goodsList).toString());
        // A long press opens a popup window whose remove-favourite entry is then tapped.
        rowOf(withText(mine.rvList, "Green tea")).performLongClick();
        click(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "取消收藏"));
        waitFor(() -> mine.goodsList.isEmpty());
        // and stays removed
        assertTrue(Robolectric.buildActivity(MyCollectionActivity.class).setup().get().goodsList.isEmpty());
    }

    @Test
    public void theBagRequestIsAnsweredAsABagResult() {
        login(server);
        List<String> answers = new ArrayList<>();
        // The proxy stands in for GoodsDetailView: every call appends the method name and returns
        // null.
        GoodsPresenter2 presenter = new GoodsPresenter2((GoodsDetailView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GoodsDetailView.class}, (view, method, args) -> answers.add(method.getName()) ? null : null));
        presenter.addGoodsToBag(1, 1, "500 g");
        // The test waits for dismissPro, then expects onAddGoodsToBag among the recorded calls,
        // printing the whole list if it is missing.
        waitFor(() -> answers.contains("dismissPro"));
        assertTrue(answers.toString(), answers.contains("onAddGoodsToBag"));
    }
}
