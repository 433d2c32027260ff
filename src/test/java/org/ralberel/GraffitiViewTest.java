package org.ralberel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiViewTest {

    private final List<Bitmap> saved = new ArrayList<>();
    private final List<Boolean> states = new ArrayList<>();

    /** A 200x100 white photo, shown fitted to a 200x300 view: its top is at view y 100. */
    private GraffitiView newView() {
        GraffitiView view = new GraffitiView(RuntimeEnvironment.getApplication(), null, null, true,
                new GraffitiView.GraffitiListener() {
                    @Override
                    public void onSaved(Bitmap bitmap) {
                        saved.add(bitmap);
                    }
                });
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        view.setBitMap(photo);
        view.layout(0, 0, 200, 300);
        view.setIsDrawableOutside(false);
        view.setStartEdit(false);
        view.setOnEditStateChangeListener(new GraffitiEditStateListener() {
            @Override
            public void onEditStateChange(boolean startEdit) {
                states.add(startEdit);
            }
        });
        return view;
    }

    private void stroke(GraffitiView view, float x1, float x2, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y, 0));
    }

    @Test
    public void strokeLandsInPhotoInChosenColourAndSize() {
        GraffitiView view = newView();
        view.setColor(Color.BLUE);
        view.setPaintSize(10);
        stroke(view, 20, 180, 150);
        stroke(view, 20, 180, 250);

        Bitmap result = view.save();
        assertSame(result, saved.get(0));
        // View y 150 is photo y 50; the pen is 10 wide, so it covers 45..55.
        assertEquals(Color.BLUE, result.getPixel(100, 50));
        assertEquals(Color.BLUE, result.getPixel(100, 53));
        assertEquals(Color.WHITE, result.getPixel(100, 58));
        assertEquals(Color.WHITE, result.getPixel(100, 40));
        // Only the first stroke of the session reports the start of editing.
        assertEquals(1, states.size());
    }
}
