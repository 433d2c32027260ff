/*
 * Checks UCropView's crop frame and image gestures under Robolectric's native graphics, so cropped
 * bitmaps hold real pixels. cropView builds a 400x600 view around a 300x200 two-colour photo and
 * lays it out by hand. drag sends a down event, ten evenly spaced moves and an up event. ratio
 * reads the width-to-height ratio of the current crop. The tests set the overlay's target ratio or
 * freestyle mode, then compare crop shapes and sampled colours.
 */
package com.drarerix.ucrop.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropViewTest {

    /** A 400x600 crop view showing a 300x200 photo, red on its left half and blue on its right. */
    private UCropView cropView() {
        UCropView view = new UCropView(RuntimeEnvironment.getApplication(), null);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        // The clip limits drawColor to x 150..300, so only the right half turns blue and the left
        // half stays red.
        canvas.clipRect(150, 0, 300, 200);
        canvas.drawColor(Color.BLUE);
        view.getCropImageView().setImageBitmap(photo);
        // Exact specs and a manual layout give the view the 400x600 size from which the frame
        // position follows.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
        return view;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Each move advances one tenth of the way, so a drag from 16 to 116 steps 10 px per event,
        // with timestamps 10 ms apart.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The up event at 110 ms ends the gesture at the target point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static float ratio(UCropView view) {
        Bitmap crop = view.getCropImageView().getCroppedBitmap();
        return (float) crop.getWidth() / crop.getHeight();
    }

    @Test
    public void cropTakesThePhotosRatioUntilSetAndOnlyFreeCornersResizeIt() {
        UCropView view = cropView();
        // With no target ratio set, the crop follows the photo: 300/200 = 1.5.
        assertEquals(1.5f, ratio(view), 0.001f);
        view.getOverlayView().setTargetAspectRatio(1f);
        // The square frame spans (16, 116)-(384, 484); a drag from its corner moves only the photo.
        drag(view, 16, 116, 116, 116);
        // The crop must still be square; 0.02 allows for pixel rounding.
        assertEquals(1f, ratio(view), 0.02f);
        view.getOverlayView().setFreestyleCropEnabled(true);
        drag(view, 16, 116, 116, 116);
        // With freestyle on, the same 100 px drag moves the left edge in: width 384-16 = 368 drops
        // to 268 while height 484-116 = 368 stays, giving 268/368.
        assertEquals(268f / 368, ratio(view), 0.02f);
    }

    @Test
    public void rotationTurnsTheCropAndDragsNeverUncoverTheFrame() {
        UCropView view = cropView();
        view.getOverlayView().setTargetAspectRatio(1f);
        GestureCropImageView image = view.getCropImageView();
        image.rotateBy(-90f);
        Bitmap crop = image.getCroppedBitmap();
        int size = crop.getWidth();
        // After a -90 degree turn, the blue right half must be at the top of the square crop and
        // the red half at the bottom, sampled a few pixels inside the edges.
        assertEquals(Color.BLUE, crop.getPixel(size / 2, 2));
        assertEquals(Color.RED, crop.getPixel(size / 2, size - 3));
        // -90 + 120 leaves the photo at 30 degrees, so its corners no longer line up with the
        // frame.
        image.rotateBy(120f);
        // The drag pulls toward the view's bottom-right corner; every crop corner must stay fully
        // opaque, meaning the photo still covers the frame there.
        drag(view, 200, 300, 399, 599);
        crop = image.getCroppedBitmap();
        size = crop.getWidth();
        for (int[] p : new int[][]{{1, 1}, {size - 2, 1}, {1, size - 2}, {size - 2, size - 2}}) {
            assertEquals(255, Color.alpha(crop.getPixel(p[0], p[1])));
        }
    }
}
