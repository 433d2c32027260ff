/*
 * Checks that AdjustView applies its slider values to a copy of the photo only when applyAdjust is
 * called, hands the result to its listener, and that setting a new photo resets the sliders.
 */
package com.drarerix.camera.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.ohm.beauty.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustViewTest {

    /**
     * Filled by the listener callback; each applyAdjust replaces it, so the asserts read the most
     * recent result.
     */
    private Bitmap applied;

    @Test
    public void sliderChangesPixelsOnApplyAndNewPhotoResetsSliders() {
        AdjustView view = new AdjustView(RuntimeEnvironment.getApplication(), null);
        view.setOnAdjustViewListener(new AdjustView.OnAdjustViewListener() {
            @Override
            public void onAdjustStart() {
            }

            @Override
            public void onAdjustApplied(Bitmap bitmap) {
                applied = bitmap;
            }

            @Override
            public void onCropClick() {
            }
        });
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        view.setmBitmap(photo);

        ((SeekBar) view.findViewById(R.id.adjust_brightness)).setProgress(150);
        view.applyAdjust();
        // Progress 150 must lift a flat grey of 100 to 150 on every channel, while the source
        // photo stays untouched.
        assertEquals(Color.rgb(150, 150, 150), applied.getPixel(1, 1));
        assertEquals(Color.rgb(100, 100, 100), photo.getPixel(1, 1));

        view.setmBitmap(applied);
        view.applyAdjust();
        // Applying again right after setmBitmap must not add another 50: the adjusted 150 stays
        // 150, so the new photo has reset the brightness slider.
        assertEquals(Color.rgb(150, 150, 150), applied.getPixel(1, 1));
    }
}
