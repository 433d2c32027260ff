/*
 * Holds a photo and an image matrix that maps photo pixels to view pixels, plus a crop rectangle
 * in view coordinates that is set from outside. Nothing happens until both a bitmap and a
 * non-empty crop rect exist. The first time both are present, placePhoto fits the photo so it
 * covers the rect. After that, every drag, pinch, rotation or rect change runs coverCropRect,
 * which enlarges and shifts the matrix so the rect stays on the photo. getCroppedBitmap redraws
 * the source bitmap through the same matrix into a bitmap sized to the rect at the photo's own
 * scale.
 */
package com.drarerix.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** The photo under the crop frame: drag, pinch and rotate it; it always covers the whole frame. */
public class GestureCropImageView extends ImageView {

    public interface TransformImageListener {
        void onRotate(float currentAngle);
    }

    /**
     * Every gesture post-concatenates onto this matrix, so each change is applied in view space on
     * top of what came before.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Copied in by setCropRect; while it is empty, every transform method returns early.
     */
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    /**
     * False until placePhoto has fitted the current bitmap; a new bitmap resets it, so the next
     * rect triggers a fresh fit instead of a coverage correction.
     */
    private boolean placed;
    /**
     * When false, pinch events never reach the scale detector, but drags still work.
     */
    private boolean scaleEnabled;
    private TransformImageListener transformImageListener;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; if the pinch shrank the photo inside the
                // frame, coverCropRect then enlarges or shifts it back.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                coverCropRect();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as previous minus current position, so negating
                // it moves the photo with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                coverCropRect();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // Cleared so placePhoto refits; if there is no rect yet, placePhoto returns early and the
        // fit waits for setCropRect.
        placed = false;
        placePhoto();
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        // Once placed, a changed frame keeps the user's zoom and pan and only has its coverage
        // corrected; before that the photo is fitted from scratch.
        if (placed) {
            coverCropRect();
        } else {
            placePhoto();
        }
    }

    public void rotateBy(float degrees) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // Rotating about the frame centre keeps the frame over the same part of the photo.
        matrix.postRotate(degrees, cropRect.centerX(), cropRect.centerY());
        coverCropRect();
        if (transformImageListener != null) {
            float[] values = new float[9];
            matrix.getValues(values);
            // With rotation θ and uniform scale s, MSCALE_X is s·cosθ and MSKEW_X is −s·sinθ, so
            // atan2 gives −θ and the negation reports the total angle, from −180 to 180. For
            // example, after rotateBy(90), atan2(−s, 0) is −90, which is reported as 90.
            transformImageListener.onRotate((float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X])));
        }
    }

    /** The part of the photo inside the frame, at the photo's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // The length of the matrix's first column is its scale factor, whatever the rotation: at
        // scale 2 and 30°, MSCALE_X is about 1.732 and MSKEW_Y is 1, and their hypot is 2.
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        // Dividing the frame size by the scale gives photo pixels, so a 600×400 frame at scale 2
        // yields a 300×200 bitmap. Math.max keeps each side at least 1.
        int width = Math.max(1, Math.round(cropRect.width() / scale));
        int height = Math.max(1, Math.round(cropRect.height() / scale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Canvas operations apply to drawn points in reverse order: points are first shifted so
        // the frame's top-left is the origin, then shrunk to the output size. Because of rounding,
        // this factor is close to 1/scale but not exact.
        canvas.scale(width / cropRect.width(), height / cropRect.height());
        canvas.translate(-cropRect.left, -cropRect.top);
        // Bitmap filtering smooths the resampling when the matrix scales or rotates.
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Returning true claims ACTION_DOWN, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void placePhoto() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes the photo cover the frame on both axes. A 1000×500 photo
        // in a 300×300 frame gets 0.6, which makes it 600×300, centred with overhang left and
        // right.
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                cropRect.centerY() - bitmap.getHeight() * scale / 2);
        placed = true;
        setImageMatrix(matrix);
    }

    /** Enlarges the photo, then moves it, until the frame's bounds on the photo lie inside it. */
    private void coverCropRect() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float[] bounds = cropBoundsOnPhoto();
        // Above 1 means the frame's box is wider or taller than the photo. Growing the photo by
        // that ratio about the frame centre shrinks the box by the same ratio, so afterwards it
        // fits.
        float scale = Math.max((bounds[2] - bounds[0]) / bitmap.getWidth(), (bounds[3] - bounds[1]) / bitmap.getHeight());
        if (scale > 1) {
            matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
            bounds = cropBoundsOnPhoto();
        }
        // Per axis, this is how far the box sticks out: positive if it starts before 0, negative
        // if it ends past the photo edge. Once the box fits, at most one side is out; for example,
        // a left bound of −20 on a 1000-wide photo gives an x shift of 20.
        float[] shift = {Math.max(0, -bounds[0]) + Math.min(0, bitmap.getWidth() - bounds[2]),
                Math.max(0, -bounds[1]) + Math.min(0, bitmap.getHeight() - bounds[3])};
        // mapVectors applies the matrix's scale and rotation but not its translation, turning the
        // photo-space shift into a view-space one. Translating by its negative then slides the
        // photo so the box lands inside it.
        matrix.mapVectors(shift);
        matrix.postTranslate(-shift[0], -shift[1]);
        setImageMatrix(matrix);
    }

    /** Left, top, right, bottom of the frame's corners in the photo's pixels. */
    private float[] cropBoundsOnPhoto() {
        Matrix inverse = new Matrix();
        // The inverse maps the frame's view-space corners back to photo pixels.
        matrix.invert(inverse);
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(corners);
        // The box starts at the first corner and widens over the other three. Under rotation the
        // box is larger than the frame, and covering the box also covers the frame.
        float[] bounds = {corners[0], corners[1], corners[0], corners[1]};
        for (int i = 2; i < corners.length; i += 2) {
            bounds[0] = Math.min(bounds[0], corners[i]);
            bounds[1] = Math.min(bounds[1], corners[i + 1]);
            bounds[2] = Math.max(bounds[2], corners[i]);
            bounds[3] = Math.max(bounds[3], corners[i + 1]);
        }
        return bounds;
    }
}
