/*
 * Checks that the agreement screen picks its title and page from the launch intent. For each type
 * number, it asserts the title text and that the web view's last loaded URL is the server's base
 * URL plus that type's page path. It then fetches that URL and checks that the served page
 * contains the title. Last, it checks that HTML content and title extras are shown as given, and
 * that the back row finishes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.StandInServer;

/** The agreement screen shows the service agreement (type 1), the privacy policy (type 2) or a given page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAgreementActivityTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void loadsThePageOfItsType() throws Exception {
        // Each row holds the type extra, the expected title, and the page path the server serves
        // for that type.
        String[][] cases = {{"1", "Service Agreement", "/im/agreement/service.html"},
                {"2", "Privacy Policy", "/im/agreement/privacy.html"}};
        for (String[] c : cases) {
            ServiceAgreementActivity activity = open(new Intent().putExtra("type", Integer.parseInt(c[0])));
            assertEquals(c[1], ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf(activity.webView).getLastLoadedUrl();
            assertEquals(server.url() + c[2], url);
            // The page is fetched so the test proves the server serves a page matching the title,
            // not only that the screen built the right address. The "\A" delimiter makes Scanner
            // return the whole body as one token.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains(c[1]));
            }
        }
        ServiceAgreementActivity other = open(new Intent().putExtra("content", "<p>Notice</p>").putExtra("title", "Notice"));
        assertEquals("Notice", other.tv_title.getText().toString());
        // With content and title extras and no type, the HTML string goes to the web view as data
        // rather than as a URL.
        assertEquals("<p>Notice</p>", shadowOf(other.webView).getLastLoadDataWithBaseURL().data);

        other.findViewById(R.id.ll_back).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * The given extras are copied onto an explicit intent for ServiceAgreementActivity. setup()
     * takes the screen through create, start and resume, so the title and web view are loaded
     * before any assert reads them.
     */
    private static ServiceAgreementActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceAgreementActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ServiceAgreementActivity.class, intent).setup().get();
    }
}
