package com.lanrazo.taozhemai.ui.activity.goods;

import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.click;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.login;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.toast;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import server.ShopApi;
import server.WalletApi;
import server.StandInServer;

/** Buying a goods item: the shipping address, then paying with the pay password from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void buyNowPlacesTheOrderAndPaysItFromTheBalance() throws Exception {
        StandInServer.User me = login(server);
        WalletApi.Wallet wallet = WalletApi.of(server).of(me);
        wallet.payPassword = "123456";
        WalletApi.of(server).credit(me, true, "100");
        // what the detail screen's buy sheet hands over (GoodsTest follows that step)
        Intent buyIntent = new Intent().putExtra("goods_id", 3).putExtra("goods_name", "Almond cookies")
                .putExtra("goods_specification", "3 tins").putExtra("GOODS_NUMBER", 2).putExtra("goods_price", 15f);

        // without an address the order can't be placed
        GoodsBuyActivity noAddress = Robolectric.buildActivity(GoodsBuyActivity.class, buyIntent).setup().get();
        // No address is stored yet, so paying is refused with a toast.
        click(noAddress.btnPay);
        assertEquals(noAddress.getString(R.string.choose_address), toast());
        // a price with cents is totalled to the cent
        GoodsBuyActivity cents = Robolectric.buildActivity(GoodsBuyActivity.class,
                new Intent(buyIntent).putExtra("goods_price", 9.9f).putExtra("GOODS_NUMBER", 3)).setup().get();
        // 9.9f times 3 is not exactly 29.7 in float arithmetic, so this shown amount depends on
        // rounding to the cent.
        assertEquals(cents.getString(R.string.payment_amount, "29.7"), cents.tvAmount.getText().toString());

        ShopApi.Address home = new ShopApi.Address();
        home.id = 7;
        home.name = "Me";
        home.phone = "13800000001";
        home.address = "广东省 深圳市 南山区";
        home.addrInfo = "8 Keyuan Road";
        ShopApi.of(server).addressesOf(me).add(home);
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, buyIntent).setup().get();
        // The screen loads the user's address by itself; id 7 is the only one stored.
        waitFor(() -> buy.addressId == 7);
        // 15 times 2 is shown as 30, with no decimals.
        assertEquals(buy.getString(R.string.payment_amount, "30"), buy.tvAmount.getText().toString());
        click(buy.btnPay);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowPayPasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ShowPayPasswordDialog) ShadowDialog.getLatestDialog()).mPassword.getEditText().setText("123456");
        // Typing the six digits is enough to submit; no confirm tap follows.
        waitFor(buy::isFinishing);
        assertEquals(buy.getString(R.string.buy_success), toast());
        ShopApi.Order order = ShopApi.of(server).orders.values().iterator().next();
        assertEquals("3 tins", order.goods_units);
        assertEquals("2", order.goods_num);
        assertEquals(ShopApi.PAID, order.order_status);
        // The 100 credited less this order's 30 leaves 70.00 in wallet.ali.
        assertEquals("70.00", WalletApi.money(wallet.ali));
    }
}
