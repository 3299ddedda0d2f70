package com.lanrazo.taozhemai.ui.activity.goods;

import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.click;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.login;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.toast;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.waitFor;
import static com.lanrazo.taozhemai.ui.activity.goods.ShopTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.AddressEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ShopApi;
import server.StandInServer;

/** Shipping addresses, added through the form with the region picker, then chosen from the list. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Filled by onEvent only while this test object is registered on the default bus; the chooser
     * test reads its first entry.
     */
    public final List<AddressEventMessage> picked = new ArrayList<>();

    @Subscribe
    public void onEvent(AddressEventMessage message) {
        picked.add(message);
    }

    @Test
    public void addFormChecksItsFieldsInOrderThenSavesTheDefaultAddress() {
        StandInServer.User me = login(server);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // Each save shows one toast for what the form still lacks: the customer-name reminder when
        // empty, input_phone with a five-digit phone, input_correct_phone with eleven digits but
        // no region, then the detail-address reminder.
        click(add.btnSaveAddress);
        assertEquals(add.getString(R.string.input_customer_name_remind), toast());
        add.etCustomer.setText("Li Lei");
        add.etPhone.setText("12345");
        click(add.btnSaveAddress);
        assertEquals(add.getString(R.string.input_phone), toast());
        add.etPhone.setText("13800000001");
        click(add.btnSaveAddress);
        assertEquals(add.getString(R.string.input_correct_phone), toast());

        // the region comes from the picker, filled from the province data in the assets
        click(add.tvAddress);
        // Confirming at once accepts the picker's initial choice, and tvAddress shows its three
        // parts joined by spaces.
        click(withText(add.getWindow().getDecorView(), "确定"));
        assertEquals("北京市 北京市 东城区", add.tvAddress.getText().toString());
        click(add.btnSaveAddress);
        assertEquals(add.getString(R.string.input_detail_address), toast());
        add.etDetailAddress.setText("1 Zhongguancun Road");
        click(add.btnSaveAddress);
        List<ShopApi.Address> saved = ShopApi.of(server).addressesOf(me);
        waitFor(() -> add.isFinishing());
        assertEquals("1 Zhongguancun Road", saved.get(0).addrInfo);
        assertEquals(1, saved.get(0).is_default);
    }

    @Test
    public void chooserListsSetsDefaultDeletesAndHandsBackThePick() {
        StandInServer.User me = login(server);
        for (String name : new String[]{"Home", "Office"}) {
            ShopApi.Address a = new ShopApi.Address();
            // Ids come from the name length, Home 4 and Office 6, so the two entries differ.
            a.id = name.length();
            a.name = name;
            a.phone = "13800000001";
            a.address = "上海市 上海市 徐汇区";
            a.addrInfo = name + " street";
            ShopApi.of(server).addressesOf(me).add(a);
        }
        GoodsChooseAddressActivity choose = Robolectric.buildActivity(GoodsChooseAddressActivity.class).setup().get();
        waitFor(() -> choose.dataList.size() == 2);
        // rvList wraps the list; its first child is the view whose children are the rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) choose.rvList).getChildAt(0);
        // Ticking default on the second row, Office, moves it to the front on the server, and the
        // reloaded list follows.
        click(rows.getChildAt(1).findViewById(R.id.cb_default));
        waitFor(() -> "Office".equals(choose.dataList.get(0).getName()));
        assertEquals("Office", ShopApi.of(server).addressesOf(me).get(0).name);
        // After that reorder the second row is Home, so deleting it leaves only Office.
        click(rows.getChildAt(1).findViewById(R.id.btn_delete));
        waitFor(() -> choose.dataList.size() == 1);
        assertEquals(1, ShopApi.of(server).addressesOf(me).size());

        // Subscribed only around the tap and removed in finally, so this object does not stay on
        // the shared default bus.
        EventBus.getDefault().register(this);
        try {
            click(rows.getChildAt(0).findViewById(R.id.btn_use));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Using an address posts a message of type 2 carrying its name and closes the chooser.
        assertEquals(2, picked.get(0).getType());
        assertEquals("Office", picked.get(0).getName());
        assertTrue(choose.isFinishing());
    }
}
