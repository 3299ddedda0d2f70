package com.huawei.hms.hmsscankit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The QR codes of the group and user cards are read back by the image preview, and the scan screen
 * hands its code to onActivityResult as "SCAN_RESULT" (the add-friend / join-group jobs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanUtilTest {

    private static String read(Bitmap bitmap) {
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).setPhotoMode(true).create();
        HmsScan[] found = ScanUtil.detectForHmsDector(RuntimeEnvironment.getApplication(), MLFrame.fromBitmap(bitmap), options);
        return found.length > 0 ? found[0].getOriginalValue() : "";
    }

    @Test
    public void qrCodeRoundTrip() throws WriterException {
        HmsBuildBitmapOption option = new HmsBuildBitmapOption.Creator()
                .setBitmapMargin(1).setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create();
        String card = "{\"inviteId\":\"42\",\"groupId\":\"7\",\"isAm\":\"0\",\"name\":\"群聊\"}";
        Bitmap group = ScanUtil.buildBitmap(card, HmsScan.QRCODE_SCAN_TYPE, 300, 300, option);
        assertEquals(300, group.getWidth());
        assertEquals(card, read(group));
        assertEquals("user 5", read(ScanUtil.buildBitmap("user 5", 0, 200, 200, option)));

        // no code in the picture: nothing found
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals("", read(blank));
        assertThrows(WriterException.class, () -> ScanUtil.buildBitmap("", HmsScan.QRCODE_SCAN_TYPE, 300, 300, option));
    }

    @Test
    public void scanScreenReturnsTypedCode() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanUtil.startScan(caller, 1001, new HmsScanAnalyzerOptions.Creator().create());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);

        ScanKitActivity scan = Robolectric.buildActivity(ScanKitActivity.class, started.intent).setup().get();
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(1)).setText("{\"inviteId\":\"42\"}");
        ((Button) layout.getChildAt(2)).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        HmsScan code = result.getParcelableExtra(ScanUtil.RESULT);
        assertEquals("{\"inviteId\":\"42\"}", code.getOriginalValue());
    }
}
