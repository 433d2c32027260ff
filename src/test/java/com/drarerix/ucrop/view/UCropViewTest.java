package com.drarerix.ucrop.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.drarerix.ucrop.view.widget.HorizontalProgressWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropViewTest {

    private final float[] angle = new float[1];

    /** A 400x600 crop view showing a 300x200 photo, red on its left half and blue on its right. */
    private UCropView cropView() {
        UCropView view = new UCropView(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 150; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        view.getCropImageView().setImageBitmap(photo);
        view.getCropImageView().setTransformImageListener(a -> angle[0] = a);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
        return view;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static float ratio(Bitmap crop) {
        return (float) crop.getWidth() / crop.getHeight();
    }

    @Test
    public void eachRatioGivesACropOfThatRatioAndFreeCornersResizeIt() {
        UCropView view = cropView();
        Bitmap whole = view.getCropImageView().getCroppedBitmap();
        assertEquals(300, whole.getWidth());
        assertEquals(200, whole.getHeight());
        for (float target : new float[]{1f, 16f / 9, 9f / 16, 4f / 3, 3f / 4}) {
            view.getOverlayView().setTargetAspectRatio(target);
            assertEquals(target, ratio(view.getCropImageView().getCroppedBitmap()), 0.02f);
        }
        view.getOverlayView().setTargetAspectRatio(1f);
        // Fixed ratio: a drag from the frame's corner moves the photo, the frame stays square.
        float left = view.getOverlayView().getCropViewRect().left;
        float top = view.getOverlayView().getCropViewRect().top;
        drag(view, left, top, left + 100, top);
        assertEquals(1f, ratio(view.getCropImageView().getCroppedBitmap()), 0.02f);
        view.getOverlayView().setFreestyleCropEnabled(true);
        drag(view, left, top, left + 100, top);
        assertEquals(268f / 368, ratio(view.getCropImageView().getCroppedBitmap()), 0.02f);
    }

    @Test
    public void rotateTurnsThePhotoAndDragsNeverUncoverTheFrame() {
        UCropView view = cropView();
        view.getOverlayView().setTargetAspectRatio(1f);
        GestureCropImageView image = view.getCropImageView();
        image.rotateBy(-90f);
        assertEquals(-90f, angle[0], 0.01f);
        Bitmap crop = image.getCroppedBitmap();
        assertEquals(Color.BLUE, crop.getPixel(crop.getWidth() / 2, 2));
        assertEquals(Color.RED, crop.getPixel(crop.getWidth() / 2, crop.getHeight() - 3));
        image.rotateBy(120f);
        assertEquals(30f, angle[0], 0.01f);
        drag(view, 200, 300, 399, 599);
        crop = image.getCroppedBitmap();
        for (int[] p : new int[][]{{1, 1}, {crop.getWidth() - 2, 1}, {1, crop.getHeight() - 2},
                {crop.getWidth() - 2, crop.getHeight() - 2}}) {
            assertEquals(255, Color.alpha(crop.getPixel(p[0], p[1])));
        }
    }

    @Test
    public void wheelDragReportsItsDistance() {
        HorizontalProgressWheelView wheel = new HorizontalProgressWheelView(RuntimeEnvironment.getApplication(), null);
        float[] total = new float[2];
        wheel.setScrollingListener((delta, distance) -> {
            total[0] += delta;
            total[1] = distance;
        });
        drag(wheel, 100, 10, 184, 10);
        assertEquals(84f, total[0], 0.01f);
        assertEquals(-84f, total[1], 0.01f);
    }
}
