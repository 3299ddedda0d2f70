/*
 * Tests the complaint flow from ComplainListActivity to ComplainActivity against StandInServer,
 * and holds the static helpers clickRow, tapMore, submit and waitFor that the other chat tests
 * call. The test opens the cause list for Ann, taps cause 1 and builds the form from the started
 * intent. It then submits the form again and again to walk its validation toasts in order; no
 * complaint is recorded while any check fails. Next it writes two small files and feeds them in as
 * a taken photo and a picked photo through onActivityResult. Finally it checks that the complaint
 * ChatExtraApi recorded carries both picture URLs, each stored in server.oss under the complaint
 * prefix.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stack.AppConstants;
import server.ChatExtraApi;
import server.StandInServer;
import session.UserPreferences;

/** Pick a complaint cause, fill the form, add a screenshot; the picture goes to OSS and the complaint to the backend. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        // Saves my alias, token and login flag, then calls only setRealm on the application rather
        // than its full onCreate.
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
    }

    @Test
    public void complaintAboutAFriendCarriesCauseTextPhoneAndUploadedPicture() throws Exception {
        ComplainListActivity list = Robolectric.buildActivity(ComplainListActivity.class,
                new Intent().putExtra("friendId", ann.alias)).setup().get();
        // Waits until the list holds one row per entry of ChatExtraApi.CAUSES. Row 1 is clicked
        // next, so the form receives CAUSES[1].
        waitFor(() -> list.causeList.size() == ChatExtraApi.CAUSES.length);
        clickRow(list.rvComplain, 1);
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), form.getComponent().getClassName());

        ComplainActivity a = Robolectric.buildActivity(ComplainActivity.class, form).setup().get();
        // The form is waited on until ossClient is set, before any submit.
        waitFor(() -> a.ossClient != null);
        // the cause pre-fills the text; the checks in order: content, phone, phone format, at least one picture
        assertEquals(ChatExtraApi.CAUSES[1], a.etContent.getText().toString());
        // A single space is rejected like an empty text, with the content toast.
        a.etContent.setText(" ");
        submit(a);
        assertEquals(a.getString(R.string.input_complain_content), ShadowToast.getTextOfLatestToast());
        a.etContent.setText("keeps sending me scam links");
        submit(a);
        assertEquals(a.getString(R.string.input_complain_phone), ShadowToast.getTextOfLatestToast());
        // "12345" passes the non-empty phone check but fails the format check, so the third toast
        // is the format one.
        a.etPhone.setText("12345");
        submit(a);
        assertEquals(a.getString(R.string.input_complain_true_phone), ShadowToast.getTextOfLatestToast());
        a.etPhone.setText("13900000009");
        submit(a);
        assertEquals(a.getString(R.string.choose_complain_pic), ShadowToast.getTextOfLatestToast());
        // Four rejected submits have left the server with no complaint.
        assertTrue(ChatExtraApi.of(server).complaints.isEmpty());

        // a photo taken, then the gallery closed without a choice: the photo stays to be sent
        // AppConstants fixed its folder under the external storage of the first test in this JVM.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.SDCARD_CACHE_PATH).getParentFile().toPath());
        // Its returned intent is unused; the call comes before getCameraFilePath is read on the
        // next line.
        a.takePhotoHelper.getTakePhotoIntent();
        File shot = new File(a.getCacheDir(), "shot.jpg");
        // Both files get the same seven bytes, which is what the bytes.length == 7 check on each
        // uploaded object expects.
        for (File f : new File[]{new File(a.takePhotoHelper.getCameraFilePath()), shot}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
            }
        }
        // The three results arrive in order: the taken photo, a cancelled pick that must not drop
        // it, and a pick of shot. The form then holds two pictures, which pics.length == 2 checks
        // below.
        a.onActivityResult(86, Activity.RESULT_OK, null);
        a.onActivityResult(87, Activity.RESULT_CANCELED, null);
        a.onActivityResult(87, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(shot.getPath()))));
        submit(a);
        waitFor(() -> !ChatExtraApi.of(server).complaints.isEmpty());

        // The recorded complaint holds Ann's alias as objId, type "1" and code "2" as strings, the
        // cause text, the typed content and phone, and pic as a comma-separated list of URLs.
        Map<String, Object> c = ChatExtraApi.of(server).complaints.get(0);
        assertEquals(ann.alias, c.get("objId"));
        assertEquals("1", c.get("type"));
        assertEquals("2", c.get("code"));
        assertEquals(ChatExtraApi.CAUSES[1], c.get("cause"));
        assertEquals("keeps sending me scam links", c.get("content"));
        assertEquals("13900000009", c.get("phone"));
        String[] pics = ((String) c.get("pic")).split(",");
        assertEquals(2, pics.length);
        // Cutting the storage prefix off each URL leaves the object key. The key must start with
        // COMPLAIN_PIC_URL formatted with my alias, and the stored object must hold the seven
        // bytes written above.
        for (String pic : pics) {
            String key = pic.substring("https://storage.example/".length());
            assertTrue(key, key.startsWith(a.getString(R.string.COMPLAIN_PIC_URL, me.alias)));
            assertEquals(7, server.oss.objects.get(key).bytes.length);
        }
        // Once the form finishes, the cause list behind it is finishing too.
        waitFor(a::isFinishing);
        assertTrue(list.isFinishing());
    }

    /** Taps row {@code position} of a TempRefreshRecyclerView (a RecyclerView inside). */
    static void clickRow(ViewGroup list, int position) {
        // The list's first child is cast to the RecyclerView. Measuring and laying it out at a
        // fixed 1080 by 4000 pixels binds holders for the visible rows;
        // findViewHolderForAdapterPosition returns null for a position without a laid-out holder.
        RecyclerView rv = (RecyclerView) list.getChildAt(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the chat's "+" panel and taps its row {@code position} with a finger: a touch at the row's place, through the activity. */
    public static void tapMore(ChatActivity chat, int position) {
        // Clicking ivMoreType opens the panel, and idling the looper lets its rows lay out before
        // the holder at position is looked up. WalletAccountTest.tap then touches that row's view
        // through the activity.
        chat.ivMoreType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WalletAccountTest.tap(chat, ((RecyclerView) chat.rvMore.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps submit; ButterKnife takes one click per looper turn. */
    static void submit(Activity a) {
        // Idling before the click clears the previous turn, so back-to-back submits each count.
        // Idling after it runs what the click posted, such as the toast read next.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Hands the wait to MainLooper.waitFor, then idles the main looper to run what was posted.
        // It asserts the condition, so the test fails right here if the condition is still false.
        MainLooper.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
