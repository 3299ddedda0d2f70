package com.lanrazo.taozhemai.ui.activity.goods;

import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.click;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.login;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.rowOf;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.toast;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.waitFor;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.goods.OrderFragment;
import com.lanrazo.taozhemai.views.CenterItemDialog;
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

/** My orders by state, an order's detail (pay, confirm receipt) and after-sales. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Tabs are told apart by listId, not by their place in the fragment manager; an absent tab
     * fails the test at once.
     */
    private static OrderFragment tab(GoodsOrderActivity orders, int id) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && ((OrderFragment) f).listId == id) return (OrderFragment) f;
        }
        throw new AssertionError("no tab " + id);
    }

    /**
     * rvList is a wrapper; its first child holds the row views.
     */
    private static ViewGroup rows(OrderFragment tab) {
        return (ViewGroup) ((ViewGroup) tab.rvList).getChildAt(0);
    }

    @Test
    public void tabsListOrdersByStateAndAShippedOneIsConfirmedFromTheList() throws Exception {
        StandInServer.User me = login(server);
        ShopApi shop = ShopApi.of(server);
        // Three orders, one each unpaid, shipped and paid.
        shop.order(me, 1, 1, ShopApi.UNPAID);
        ShopApi.Order shipped = shop.order(me, 2, 2, ShopApi.SHIPPED);
        shop.order(me, 3, 1, ShopApi.PAID);
        GoodsOrderActivity orders = Robolectric.buildActivity(GoodsOrderActivity.class, new Intent().putExtra("type", 0)).setup().get();
        OrderFragment all = tab(orders, 0);
        // All lists the three, tabs 1 and 2 show one each, and tab 3 none.
        waitFor(() -> all.adapter.getCount() == 3 && tab(orders, 2).adapter.getCount() == 1 && tab(orders, 1).adapter.getCount() == 1);
        assertEquals(0, tab(orders, 3).adapter.getCount());
        // to Refunds and back: All still shows its orders
        orders.vpList.setCurrentItem(4, false); // where a tab's scroll ends (it does not run here)
        orders.vpList.setCurrentItem(0, false);
        // Running the looper lets All rebind its rows after the page switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(all).getChildCount() > 0);

        View confirm = null;
        // Only the row showing the shipped order's number has its action button taken, which must
        // read as confirm.
        for (int i = 0; i < rows(all).getChildCount(); i++) {
            View row = rows(all).getChildAt(i);
            if (withText(row, orders.getString(R.string.goods_order_no, shipped.order_sn)) != null) confirm = row.findViewById(R.id.btn_order);
        }
        assertEquals(orders.getString(R.string.goods_confirm), ((android.widget.TextView) confirm).getText().toString());
        click(confirm);
        // Confirming asks again in a dialog; its confirm button sends the request.
        CenterItemDialog ask = (CenterItemDialog) ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_confirm));
        waitFor(() -> shop.orders.get(shipped.order_sn).order_status == ShopApi.RECEIVED);
        // The server changes first, then the list reloads showing the received order.
        waitFor(() -> all.adapter.getData().stream().anyMatch(o -> o.getOrder_status() == ShopApi.RECEIVED));
    }

    @Test
    public void anUnpaidOrderIsPaidWithThePayPasswordFromTheBalance() throws Exception {
        StandInServer.User me = login(server);
        WalletApi.Wallet wallet = WalletApi.of(server).of(me);
        wallet.payPassword = "123456";
        WalletApi.of(server).credit(me, true, "100");
        ShopApi.Order order = ShopApi.of(server).order(me, 3, 2, ShopApi.UNPAID);
        GoodsOrderActivity orders = Robolectric.buildActivity(GoodsOrderActivity.class).setup().get();
        OrderFragment all = tab(orders, 0);
        waitFor(() -> all.adapter.getCount() == 1);
        // Tapping a row only records an intent for the detail; the test builds that activity from
        // it.
        click(rows(all).getChildAt(0));
        Intent open = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // The status text fills once the order has loaded, so the button label is settled by then.
        waitFor(() -> detail.tvOrderStatus.getText().length() > 0);
        assertEquals(detail.getString(R.string.pay), detail.btnOrder.getText().toString());

        // Each round reopens the payment choice, picks the row labelled with the ali string and
        // types a password; the wrong one is refused with a toast and the order stays unpaid, the
        // right one pays it.
        for (String password : new String[]{"654321", "123456"}) {
            click(detail.btnOrder);
            click(rowOf(withText(detail.getWindow().getDecorView(), detail.getString(R.string.ali))));
            ShowPayPasswordDialog pay = (ShowPayPasswordDialog) ShadowDialog.getLatestDialog();
            pay.mPassword.getEditText().setText(password);
            if (password.equals("654321")) waitFor(() -> "wrong pay password".equals(toast()));
        }
        waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.buy_success), toast());
        assertEquals(ShopApi.PAID, ShopApi.of(server).orders.get(order.order_sn).order_status);
        // 100 credited and 70.00 left means the order cost 30.
        assertEquals("70.00", WalletApi.money(wallet.ali));
    }

    @Test
    public void afterSalesAsksARefundWithAReasonOrSendsAReturnWithCourierAndNumber() throws Exception {
        StandInServer.User me = login(server);
        ShopApi shop = ShopApi.of(server);
        ShopApi.Order paid = shop.order(me, 1, 1, ShopApi.PAID);
        ShopApi.Order received = shop.order(me, 2, 1, ShopApi.RECEIVED);

        // status 3 opens the refund form, with its courier fields hidden.
        AfterSalesActivity refund = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()
                .putExtra("status", 3).putExtra("orderSn", paid.order_sn).putExtra("amount", "38").putExtra("GOODS_NUMBER", "1")).setup().get();
        assertEquals(View.GONE, refund.llExpress.getVisibility());
        // Applying with no reason only shows the reminder.
        click(refund.btnApply);
        assertEquals(refund.getString(R.string.input_goods_return_reason_remind), toast());
        refund.etReason.setText("Ordered twice");
        assertTrue(refund.btnApply.isEnabled());
        click(refund.btnApply);
        waitFor(refund::isFinishing);
        assertEquals(ShopApi.REFUND_ASKED, shop.orders.get(paid.order_sn).order_status);
        assertEquals("Ordered twice", shop.orders.get(paid.order_sn).reason);

        // status 8 opens the return form, where both the courier and the tracking number are
        // needed.
        AfterSalesActivity giveBack = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()
                .putExtra("status", 8).putExtra("orderSn", received.order_sn).putExtra("amount", "45").putExtra("GOODS_NUMBER", "1")).setup().get();
        giveBack.etExpressCompany.setText("SF Express");
        // With a courier but no number, confirming only shows the number reminder.
        click(giveBack.btnConfirm);
        assertEquals(giveBack.getString(R.string.input_express_no_remind), toast());
        giveBack.etExpressNo.setText("SF123456");
        click(giveBack.btnConfirm);
        waitFor(giveBack::isFinishing);
        assertEquals(ShopApi.RETURN_SENT, shop.orders.get(received.order_sn).order_status);
        // a refund asked twice is refused: the order is no longer paid-and-waiting
        AfterSalesActivity again = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()
                .putExtra("status", 3).putExtra("orderSn", paid.order_sn).putExtra("amount", "38").putExtra("GOODS_NUMBER", "1")).setup().get();
        again.etReason.setText("Still twice");
        click(again.btnApply);
        waitFor(() -> "the order is refund requested".equals(toast()));
    }
}
