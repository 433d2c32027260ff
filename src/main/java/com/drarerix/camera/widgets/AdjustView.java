/*
 * Previews colour adjustments on a downscaled copy of the photo and applies them to the full
 * bitmap on request. setmBitmap stores the photo, makes a preview copy no larger than 1024px on
 * its long side and resets the sliders. Each slider change reruns adjust on the preview and tells
 * the listener that an adjustment started. applyAdjust runs the same adjust on the full bitmap and
 * hands the result to the listener. adjust builds one colour matrix from all three sliders and
 * applies it pixel by pixel.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ohm.beauty.camera.R;

/** Adjust mode: brightness, contrast, saturation sliders (0..200, 100 unchanged) over a preview, and the crop entry. */
public class AdjustView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public interface OnAdjustViewListener {
        void onAdjustStart();

        void onAdjustApplied(Bitmap bitmap);

        void onCropClick();
    }

    /**
     * Long-side limit for the preview: a 4000 by 3000 photo is scaled by 0.256 and previews at
     * 1024 by 768.
     */
    private static final int PREVIEW_MAX = 1024;

    private final ImageView imageView;
    private final SeekBar brightness;
    private final SeekBar contrast;
    private final SeekBar saturation;
    private Bitmap bitmap;
    private Bitmap previewSource;
    /**
     * True while setmBitmap resets the sliders, so those programmatic changes neither redraw nor
     * notify.
     */
    private boolean resetting;
    private OnAdjustViewListener listener;

    public AdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.graffiti_panel));
        LayoutInflater.from(context).inflate(R.layout.adjust_view, this, true);
        imageView = findViewById(R.id.adjust_image);
        brightness = findViewById(R.id.adjust_brightness);
        contrast = findViewById(R.id.adjust_contrast);
        saturation = findViewById(R.id.adjust_saturation);
        brightness.setOnSeekBarChangeListener(this);
        contrast.setOnSeekBarChangeListener(this);
        saturation.setOnSeekBarChangeListener(this);
        findViewById(R.id.adjust_crop).setOnClickListener(this);
    }

    public void setOnAdjustViewListener(OnAdjustViewListener listener) {
        this.listener = listener;
    }

    /** Shows the photo and puts every slider back to unchanged. */
    public void setmBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A photo within the limit is previewed as is, so the preview and the full photo are the
        // same bitmap.
        previewSource = bitmap;
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > PREVIEW_MAX) {
            float scale = PREVIEW_MAX / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
            previewSource = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        resetting = true;
        brightness.setProgress(100);
        contrast.setProgress(100);
        saturation.setProgress(100);
        resetting = false;
        imageView.setImageBitmap(previewSource);
    }

    public void applyAdjust() {
        if (bitmap != null && listener != null) {
            listener.onAdjustApplied(adjust(bitmap));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (resetting || previewSource == null) {
            return;
        }
        imageView.setImageBitmap(adjust(previewSource));
        if (listener != null) {
            listener.onAdjustStart();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCropClick();
        }
    }

    private Bitmap adjust(Bitmap source) {
        ColorMatrix matrix = new ColorMatrix();
        // Progress 100 gives a factor of 1, leaving saturation unchanged; progress 0 gives
        // greyscale.
        matrix.setSaturation(saturation.getProgress() / 100f);
        float k = contrast.getProgress() / 100f;
        // Contrast scales around mid-grey 128, and brightness shifts by the progress minus 100.
        // Contrast 150 with brightness 120 gives k = 1.5 and offset = 128 × (-0.5) + 20 = -44, so
        // a channel value of 200 becomes 256, which is clamped to 255.
        float offset = 128 * (1 - k) + (brightness.getProgress() - 100);
        // postConcat applies this contrast and brightness matrix after the saturation matrix.
        matrix.postConcat(new ColorMatrix(new float[]{
                k, 0, 0, 0, offset,
                0, k, 0, 0, offset,
                0, 0, k, 0, offset,
                0, 0, 0, 1, 0}));
        float[] m = matrix.getArray();
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is copied unchanged; only the RGB rows and their offsets m[4], m[9] and m[14]
            // are read from the matrix.
            int a = p >>> 24;
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            pixels[i] = a << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[14]);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float v) {
        // Clamps to 0..255 and truncates the fraction, so 127.9 becomes 127.
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
