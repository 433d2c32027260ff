/*
 * Sends feedback from FeedBackActivity to a local StoreServer stub and checks the toast, whether
 * the activity finishes, and what the server stored. The shared server runs once for the class.
 * Its URL reaches the app through the store.url system property, which each test sets before
 * building the activity. submit fills both fields, clicks, then polls the main looper until a
 * toast appears, because the outcome arrives after the click returns.
 */
package com.drarerix.camera.widgets.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import stubs.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static StoreServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StoreServer(Paths.get("stubs/data"), 0);
        // start() returns the base URL that the tests put into store.url and later query under
        // /api/feedback.
        url = server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clears the property so later test classes do not post to a stopped server.
        System.clearProperty("store.url");
    }

    private static String submit(FeedBackActivity feedback, String text) throws Exception {
        ((TextView) feedback.findViewById(R.id.gi)).setText(text);
        ((TextView) feedback.findViewById(R.id.gl)).setText("me@example.com");
        feedback.findViewById(R.id.gn).performClick();
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so a
        // posted toast can be shown.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when no toast came in time, which fails the caller's equality check.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackWithTextReachesTheServer() throws Exception {
        System.setProperty("store.url", url);
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        // The ✓ checks that non-ASCII text reaches the server intact, as read back below.
        assertEquals("Thanks, your feedback was sent", submit(feedback, "Crashes on save ✓"));
        assertTrue(feedback.isFinishing());
        // Reads everything the server stored and checks only the last entry, so entries from other
        // runs on the shared server do not matter.
        try (InputStream in = new URL(url + "/api/feedback").openStream()) {
            JSONArray kept = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject last = kept.getJSONObject(kept.length() - 1);
            assertEquals("Crashes on save ✓", last.getString("content"));
            assertEquals("me@example.com", last.getString("contact"));
        }
    }

    @Test
    public void feedbackThatCannotBeSentSaysSoAndStays() throws Exception {
        // Starting a server and stopping it at once gives a URL whose server is gone, so the send
        // fails without touching the shared server.
        StoreServer down = new StoreServer(Paths.get("stubs/data"), 0);
        System.setProperty("store.url", down.start());
        down.stop();
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        assertEquals("Feedback could not be sent", submit(feedback, "Crashes on save"));
        // On failure the activity must stay open.
        assertFalse(feedback.isFinishing());
    }
}
