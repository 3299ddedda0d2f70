/*
 * Opens GroupQRCodeActivity with a fixed group id and name, decodes the QR image it displays with
 * ScanUtil, and parses the decoded JSON into ScanQRCodeBean. The code must carry the group id and
 * the alias saved for the current user as the inviter. A second screen opened with the audit flag
 * swaps which of the two notes is visible.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import session.UserPreferences;

/** The group QR code holds the group id and the inviting user (the one showing it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = base.AppContextHolder.class)
public class GroupQRCodeActivityTest {

    /**
     * The audit flag travels as the isAudit extra, so both opens share the same group id and name.
     */
    private static GroupQRCodeActivity open(boolean audit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQRCodeActivity.class)
                .putExtra("group_id", "1001").putExtra("group_name", "Hikers").putExtra("isAudit", audit);
        return Robolectric.buildActivity(GroupQRCodeActivity.class, intent).setup().get();
    }

    @Test
    public void codeCarriesGroupAndInviter() {
        // The alias is saved before the screen opens, because the code is built from it when the
        // screen is created.
        UserPreferences.saveAlias("AB12CD");
        GroupQRCodeActivity a = open(false);
        assertEquals("Hikers", a.tvGroupName.getText().toString());
        Bitmap code = ((BitmapDrawable) a.ivQRCode.getDrawable()).getBitmap();
        // The bitmap is read back from the ImageView and decoded in photo mode, looking only for
        // QR codes. The first result found is the code that was drawn.
        HmsScan[] found = ScanUtil.detectForHmsDector(a, MLFrame.fromBitmap(code),
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).setPhotoMode(true).create());
        // The decoded text is JSON that maps onto ScanQRCodeBean.
        ScanQRCodeBean read = new Gson().fromJson(found[0].getOriginalValue(), ScanQRCodeBean.class);
        assertEquals("1001", read.getGroupId());
        assertEquals("AB12CD", read.getInviteId());
        // Without audit, getIsAm reads "0".
        assertEquals("0", read.getIsAm());
        // Without audit, the validity remark is shown and the no-code note is hidden.
        assertEquals(View.VISIBLE, a.tvRemind.getVisibility());
        assertEquals(View.GONE, a.tvQRCodeNoShow.getVisibility());

        // a group that vets joiners shows the "no code" note instead of the validity remark
        GroupQRCodeActivity audited = open(true);
        assertEquals(View.VISIBLE, audited.tvQRCodeNoShow.getVisibility());
        assertEquals(View.GONE, audited.tvRemind.getVisibility());
    }
}
