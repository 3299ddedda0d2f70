/*
 * Robolectric tests of two XPopup sheets shown in view mode on a bare Activity. PayTypeDialogView
 * lists the pay ways it is given, ticks the one passed as current, and on a row click tells its
 * listener the choice, then the dismissal, and detaches itself. SavePicDialog hides its QR scan
 * entry unless built with true, and closing after either entry is checked by its parent becoming
 * null.
 */
package com.lanrazo.taozhemai.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.AppContextHolder;
import callback.SavePicListener;
import listener.PayTypeListener;

/**
 * The "choose how to pay" sheet of red packets and transfers, and the save picture sheet.
 */
@RunWith(RobolectricTestRunner.class)
// ImageLoader reaches the Application through AppContextHolder
@Config(application = AppContextHolder.class)
public class PayDialogsTest {

    /**
     * The card number holds the balance, which the row shows in brackets after the name, e.g.
     * "12.00" gives "Alipay change(12.00)".
     */
    private static BankListBean.DataBean.ListBean way(String name, int payCode, String balance) {
        BankListBean.DataBean.ListBean way = new BankListBean.DataBean.ListBean();
        way.setBankName(name);
        way.setPayCode(payCode);
        way.setCardNo(balance);
        way.setCardToken("");
        return way;
    }

    @Test
    public void payTypeSheetTicksTheCurrentWayAndReportsAPickBeforeClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankListBean.DataBean.ListBean ali = way("Alipay change", 3, "12.00");
        BankListBean.DataBean.ListBean balance = way("Small change", 2, "5.50");
        List<String> told = new ArrayList<>();
        PayTypeDialogView sheet = new PayTypeDialogView(activity, new PayTypeListener() {
            @Override
            public void onChooseTypeClick(BankListBean.DataBean.ListBean data) {
                told.add("chose " + data.getBankName());
            }

            @Override
            public void onDismissDialog() {
                told.add("dismissed");
            }
        }, Arrays.asList(ali, balance), balance);
        // In view mode the sheet is attached as a view, so the test can read getParent to see it
        // removed; the idle lets it build its rows.
        new XPopup.Builder(activity).isViewMode(true).asCustom(sheet).show();
        shadowOf(Looper.getMainLooper()).idle();

        // The row views sit one level inside rv_PayType, in its first child.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.rv_PayType)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Alipay change(12.00)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_payType)).getText().toString());
        // Only the row of the way passed as current, the second, shows the tick.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_choose).getVisibility());

        rows.getChildAt(0).performClick();
        // The choice is reported before the dismissal, and the sheet is detached by the time the
        // click returns.
        assertEquals(Arrays.asList("chose Alipay change", "dismissed"), told);
        assertNull(sheet.getParent());
    }

    @Test
    public void savePicSheetOffersTheQrScanOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> told = new ArrayList<>();
        SavePicListener listener = new SavePicListener() {
            @Override
            public void onSavePicClick() {
                told.add("save");
            }

            @Override
            public void onScanQRCodeClick() {
                told.add("scan");
            }
        };
        SavePicDialog plain = new SavePicDialog(activity, false, listener);
        new XPopup.Builder(activity).isViewMode(true).asCustom(plain).show();
        // Built with false, the QR entry is gone and the save entry alone closes the sheet.
        assertEquals(View.GONE, plain.findViewById(R.id.tv_qrCode).getVisibility());
        plain.findViewById(R.id.tv_save).performClick();
        assertNull(plain.getParent());

        SavePicDialog withQr = new SavePicDialog(activity, true, listener);
        new XPopup.Builder(activity).isViewMode(true).asCustom(withQr).show();
        withQr.findViewById(R.id.tv_qrCode).performClick();
        // The listener got the save from the first sheet and the scan from the second, in that
        // order.
        assertEquals(Arrays.asList("save", "scan"), told);
        assertNull(withQr.getParent());
    }
}
