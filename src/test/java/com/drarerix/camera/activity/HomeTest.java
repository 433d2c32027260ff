/*
 * Robolectric test that the home screen's buttons start the expected screens. Each click is read
 * back from the activity's shadow as the next started intent, so the buttons are checked one after
 * another. The Store intent is then used to build a real StoreActivity, whose posters button is
 * checked the same way.
 */
package com.drarerix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarerix.camera.activity.filterable.CameraActivity;
import com.ohm.beauty.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the intent the click started, or null if none was, in which case the following
     * getComponent or getStringExtra call fails.
     */
    private Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        CameraActivity home = Robolectric.setupActivity(CameraActivity.class);
        Intent edit = click(home, R.id.camera_edit);
        assertEquals(PhotoSelectActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("from_edit", edit.getStringExtra("from"));
        // from_collage is the value StartClickListener compares against before it opens the
        // collage screen.
        assertEquals("from_collage", click(home, R.id.camera_collage).getStringExtra("from"));
        assertEquals(com.drarerix.camera.widgets.setting.SettingsActivity.class.getName(),
                click(home, R.id.camera_settings).getComponent().getClassName());
        Intent store = click(home, R.id.camera_store);
        // The Store button's intent is not only checked but launched, so the store screen's own
        // buttons can be tested.
        StoreActivity storeActivity = Robolectric.buildActivity(StoreActivity.class, store).setup().get();
        assertEquals(StorePosterCategoryListActivity.class.getName(),
                click(storeActivity, R.id.store_posters).getComponent().getClassName());
    }
}
