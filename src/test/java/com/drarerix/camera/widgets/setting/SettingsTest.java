/*
 * Runs SettingsActivity, MaskActivity and FeedBackActivity under Robolectric. It checks that
 * switch and quality choices persist into a new SettingsActivity instance and that a mask picked
 * in MaskActivity shows up in the settings screen. It also checks that the back, rate and share
 * views start the expected intents. click() performs a click and returns the next intent the
 * activity started, or null if none. Persistence is tested by building a second instance in the
 * same test, which can only see the first one's choices once they have been stored.
 */
package com.drarerix.camera.widgets.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.drarerix.camera.activity.filterable.CameraActivity;
import com.ohm.beauty.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The restart test clicks the entries at indexes 0, 2, 4 and 6 and then expects exactly those
     * to be checked, so these switches start unchecked.
     */
    private static final int[] SWITCHES = {R.id.iy, R.id.iz, R.id.j0, R.id.j2, R.id.j4, R.id.j6, R.id.j7};

    private Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchesAndQualityKeepTheirStateAcrossARestart() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Defaults before any change: "High (100)" and "1.0".
        assertEquals("High (100)", ((TextView) settings.findViewById(R.id.iw)).getText().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.ji)).getText().toString());
        for (int i = 0; i < SWITCHES.length; i += 2) {
            settings.findViewById(SWITCHES[i]).performClick();
        }
        settings.findViewById(R.id.iu).performClick();
        // Choosing the third item of the latest alert dialog must change the label to "Low (60)".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("Low (60)", ((TextView) settings.findViewById(R.id.iw)).getText().toString());
        // Runs anything the clicks posted to the main thread before the second instance reads the
        // stored state.
        shadowOf(Looper.getMainLooper()).idle();

        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        for (int i = 0; i < SWITCHES.length; i++) {
            // Switch i must be on exactly when i is even; the message names the index on failure.
            assertEquals("switch " + i, i % 2 == 0, ((SwitchCompat) again.findViewById(SWITCHES[i])).isChecked());
        }
        assertEquals("Low (60)", ((TextView) again.findViewById(R.id.iw)).getText().toString());
    }

    /**
     * Scrolls to the position and lays the list out 4000 px tall so that the holder for that
     * position is bound; findViewHolderForAdapterPosition returns null for an unbound position,
     * which would throw here.
     */
    private android.view.View row(MaskActivity masks, int position) {
        RecyclerView list = masks.findViewById(R.id.h0);
        list.scrollToPosition(position);
        // Both specs are 0, which is UNSPECIFIED mode with no size limit.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingMaskRowThreeShowsItsPreviewInSettings() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The intent that starts MaskActivity is reused for both launches below.
        Intent open = click(settings, R.id.j8);
        MaskActivity masks = Robolectric.buildActivity(MaskActivity.class, open).setup().get();
        row(masks, 3).performClick();
        assertTrue(masks.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId reports which resource the background was loaded from; row 3 must
        // give o9.
        assertEquals(R.drawable.o9, shadowOf(settings.findViewById(R.id.j9).getBackground()).getCreatedFromResId());

        // the row after the masks picks none
        row(Robolectric.buildActivity(MaskActivity.class, open).setup().get(), 19).findViewById(R.id.h1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing row 19 must leave the background null.
        assertNull(settings.findViewById(R.id.j9).getBackground());
    }

    @Test
    public void backOpensTheHomeScreen() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Only the target class name is compared.
        assertEquals(CameraActivity.class.getName(), click(settings, R.id.gg).getComponent().getClassName());
    }

    @Test
    public void rateAndShareSendTheirIntents() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("market://details?id=com.ohm.beauty.camera", click(settings, R.id.jf).getDataString());
        Intent chooser = click(settings, R.id.jg);
        // Share is wrapped in a chooser; the ACTION_SEND intent sits in EXTRA_INTENT, and its text
        // only has to contain the package name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.ohm.beauty.camera"));
    }

    @Test
    public void feedbackCannotBeSubmittedWhileEmpty() {
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        TextView input = feedback.findViewById(R.id.gi);
        // Clickability must follow the text both ways: off when empty, on with text, and off again
        // when cleared.
        assertFalse(feedback.findViewById(R.id.gn).isClickable());
        input.setText("Crashes on save");
        assertTrue(feedback.findViewById(R.id.gn).isClickable());
        input.setText("");
        assertFalse(feedback.findViewById(R.id.gn).isClickable());
    }
}
