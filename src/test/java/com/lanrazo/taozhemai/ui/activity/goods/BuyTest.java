package com.lanrazo.taozhemai.ui.activity.goods;

import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.click;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.find;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.login;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.rowOf;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.toast;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.waitFor;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.views.GoodsUtilsDialog;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import server.ShopApi;
import server.StandInServer;

/** P6: buying from the detail screen: spec and quantity, the shipping address, then paying with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Before
    public void openStore() {
        JuApplication.getInstance().setRealm();
    }

    @Test
    public void buyNowPlacesTheOrderAndPaysItFromTheBalance() throws Exception {
        StandInServer.User me = login(server);
        me.payPassword = "123456";
        me.balance = new BigDecimal("100");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goods_id", 3)).setup().get();
        waitFor(() -> detail.goodsBean != null);
        click(detail.findViewById(R.id.btn_buyNow));
        GoodsUtilsDialog sheet = find(detail.getWindow().getDecorView(), GoodsUtilsDialog.class);
        click(rowOf(withText(sheet, "3 tins")));
        click(sheet.findViewById(R.id.iv_add));
        click(sheet.findViewById(R.id.btn_buyNow));
        Intent buyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, buyIntent.getIntExtra("GOODS_NUMBER", 0));

        // without an address the order can't be placed
        GoodsBuyActivity noAddress = Robolectric.buildActivity(GoodsBuyActivity.class, buyIntent).setup().get();
        click(noAddress.btnPay);
        assertEquals(noAddress.getString(R.string.choose_address), toast());

        ShopApi.Address home = new ShopApi.Address();
        home.id = 7;
        home.name = "Me";
        home.phone = "13800000001";
        home.address = "广东省 深圳市 南山区";
        home.addrInfo = "8 Keyuan Road";
        ShopApi.of(server).addressesOf(me).add(home);
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, buyIntent).setup().get();
        waitFor(() -> buy.addressId == 7);
        assertEquals(buy.getString(R.string.payment_amount, "30"), buy.tvAmount.getText().toString());
        click(buy.btnPay);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowPayPasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ShowPayPasswordDialog) ShadowDialog.getLatestDialog()).mPassword.getEditText().setText("123456");
        waitFor(buy::isFinishing);
        assertEquals(buy.getString(R.string.buy_success), toast());
        ShopApi.Order order = ShopApi.of(server).orders.values().iterator().next();
        assertEquals("3 tins", order.goods_units);
        assertEquals("2", order.goods_num);
        assertEquals(ShopApi.PAID, order.order_status);
        assertEquals(new BigDecimal("70"), me.balance);
    }
}
