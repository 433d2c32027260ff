/*
 * Drives PhotoCropActivity under Robolectric through its ratio popup, rotation controls, exit
 * dialog and save path. Results are checked through the static StickerFragment.sourceBitmap and
 * the activity's result code. Each test hands in a 300x200 bitmap statically before the activity
 * is built. ratioItem opens the popup and lays out its RecyclerView by hand so that its child
 * views exist before one is read.
 */
package com.drarerix.camera.fragment.photoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropActivityTest {

    private PhotoCropActivity activity;

    @Before
    public void open() {
        // Clears the static output first, so the null check after a cancelled exit cannot pass
        // because an earlier test left a bitmap here.
        StickerFragment.sourceBitmap = null;
        // Set before buildActivity, because setup() runs the create-through-resume lifecycle and
        // the source must already be in place.
        PhotoCropActivity.setSourceBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        activity = Robolectric.buildActivity(PhotoCropActivity.class).setup().get();
    }

    /** Taps the ratio button and returns the popup's item at the index. */
    private View ratioItem(int index) {
        activity.findViewById(R.id.h9).performClick();
        assertTrue(PhotoCropActivity.getRatioPopupWindow(activity).isShowing());
        RecyclerView list = PhotoCropActivity.getRatioPopupWindow(activity).getContentView().findViewById(R.id.sn);
        // Width is fixed at 480 px and height is left unspecified (mode and size 0), so the list
        // measures to its content; without measure and layout, getChildAt would have no children
        // to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    private void assertAngle(float degrees) {
        // Uses the default locale to build the expected label, so -90 becomes "-90.0°" where the
        // decimal mark is a dot.
        assertEquals(String.format(Locale.getDefault(), "%.1f°", degrees),
                ((TextView) activity.findViewById(R.id.h7)).getText().toString());
    }

    @Test
    public void chosenRatioIsSavedToTheEditorWithResultOk() {
        ratioItem(2).performClick();
        // Picking an item must close the popup; reopening it must show the same item marked
        // selected.
        assertFalse(PhotoCropActivity.getRatioPopupWindow(activity).isShowing());
        assertTrue(ratioItem(2).isSelected());
        // After this click the crop must land in the static StickerFragment.sourceBitmap, the
        // result must be OK and the activity must be finishing.
        activity.findViewById(R.id.h4).performClick();
        Bitmap crop = StickerFragment.sourceBitmap;
        // 16/9 is about 1.778; the 0.02 tolerance absorbs rounding of the cropped pixel size.
        assertEquals(16f / 9, (float) crop.getWidth() / crop.getHeight(), 0.02f);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateButtonAndWheelTurnThePhotoAndShowTheAngle() {
        activity.findViewById(R.id.h6).performClick();
        assertAngle(-90f);
        View wheel = activity.findViewById(R.id.h8);
        // A horizontal drag of 84 px (x 100 to 184) must move the angle from -90 to -88, that is 2
        // degrees for this distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 184, 10, 0));
        assertAngle(-88f);
    }

    @Test
    public void backAsksFirstThenCancelStaysAndConfirmLeavesUnsaved() {
        // The first back press only opens the exit dialog and must not finish the activity.
        activity.onBackPressed();
        assertTrue(PhotoCropActivity.getExitDialog(activity).isShowing());
        // The first dialog view clicked must dismiss without finishing; the second, after the
        // dialog is reopened, must finish with RESULT_CANCELED and save nothing.
        PhotoCropActivity.getExitDialog(activity).findViewById(R.id.kg).performClick();
        assertFalse(PhotoCropActivity.getExitDialog(activity).isShowing());
        assertFalse(activity.isFinishing());
        // The dialog is reached a second time through this view instead of onBackPressed.
        activity.findViewById(R.id.h3).performClick();
        PhotoCropActivity.getExitDialog(activity).findViewById(R.id.kh).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(StickerFragment.sourceBitmap);
    }

    @Test
    public void secondScreenOffersTheSixRatiosOnce() {
        // The activity built in open() was the first creation, so this is the second; the static
        // list must still hold six items, not one set per creation.
        Robolectric.buildActivity(PhotoCropActivity.class).setup();
        assertEquals(6, PhotoCropActivity.getRatioItems().size());
    }
}
