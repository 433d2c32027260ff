package com.drarerix.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ohm.beauty.camera.R;

import org.ralberel.DrawableStickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's sticker layer. Holds image and text stickers, selects the one touched, drags it, and
 * through the corner icons of the selected one deletes (top left), flips (top right, when the flip
 * function is on) and scales/rotates it (bottom right). Tapping a text sticker reports its text.
 */
public class StickerView extends View {

    /**
     * Told about taps on a text sticker.
     */
    public interface OnStickerOperationListener {

        void onTextStickerClicked(String text);
    }

    private static final int ACTION_NONE = 0;
    private static final int ACTION_DRAG = 1;
    private static final int ACTION_SCALE = 2;

    private final List<DrawableStickerItem> stickers = new ArrayList<>();
    private DrawableStickerItem handlingSticker;

    private boolean locked;
    private boolean showIcons;
    private boolean constrained;
    private boolean startEdit;
    private boolean funOverturn;
    private float scaleFactor = 1.0f;

    private int textColor;
    private Typeface typeface = Typeface.DEFAULT;

    private OnStickerEditStateChangeListener onEditChangeListener;
    private OnStickerOperationListener onStickerOperationListener;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;

    private int action = ACTION_NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private final Matrix downMatrix = new Matrix();

    public StickerView(Context context) {
        super(context);
        iconRadius = getResources().getDimension(R.dimen.sticker_icon_radius);
        textColor = getResources().getColor(R.color.gq);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(getResources().getColor(R.color.sticker_frame));
        markPaint.setColor(getResources().getColor(R.color.sticker_icon_mark));
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    /**
     * When set, a dragged sticker's centre stays inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setFunOverturn(boolean funOverturn) {
        this.funOverturn = funOverturn;
        invalidate();
    }

    /**
     * The inverse of the zoom of the view that holds this layer, so the frame and icons keep their
     * size on screen.
     */
    public void setScaleFactor(float scaleX, float scaleY) {
        this.scaleFactor = Math.max(scaleX, scaleY);
        invalidate();
    }

    public void setStartEdit(boolean startEdit) {
        this.startEdit = startEdit;
    }

    public void setOnEditChangeListener(OnStickerEditStateChangeListener listener) {
        this.onEditChangeListener = listener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public void setHandlingSticker(DrawableStickerItem sticker) {
        this.handlingSticker = sticker;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Ends the editing round: drops every sticker (they were either drawn into the photo or
     * cancelled).
     */
    public void finishEdit() {
        stickers.clear();
        handlingSticker = null;
        action = ACTION_NONE;
        invalidate();
    }

    /**
     * Adds an image sticker, scaled to a third of the view's shorter side and centred.
     */
    public void addSticker(DrawableStickerItem sticker) {
        float target = Math.min(getWidth(), getHeight()) / 3f;
        float side = Math.max(sticker.getWidth(), sticker.getHeight());
        if (target > 0) {
            sticker.getMatrix().postScale(target / side, target / side);
        }
        place(sticker);
    }

    /**
     * Adds a text sticker in the current text colour and typeface, centred.
     */
    public void addText(String text) {
        place(new DrawableStickerItem(new TextDrawable(text, textColor, typeface,
                getResources().getDimension(R.dimen.sticker_text_size))));
    }

    /**
     * Replaces the text of the selected text sticker.
     */
    public void updateText(String text) {
        TextDrawable drawable = selectedText();
        if (drawable != null) {
            drawable.text = text;
            handlingSticker.updateBounds();
            markEdited();
            invalidate();
        }
    }

    /**
     * Colour of new text stickers and of the selected one.
     */
    public void setTextColor(int color) {
        textColor = color;
        TextDrawable drawable = selectedText();
        if (drawable != null) {
            drawable.paint.setColor(color);
            markEdited();
            invalidate();
        }
    }

    /**
     * Typeface file of new text stickers and of the selected one; empty means the default typeface.
     */
    public void setTextTypeface(String typefacePath) {
        typeface = TextUtils.isEmpty(typefacePath) ? Typeface.DEFAULT : Typeface.createFromFile(typefacePath);
        TextDrawable drawable = selectedText();
        if (drawable != null) {
            drawable.paint.setTypeface(typeface);
            handlingSticker.updateBounds();
            invalidate();
        }
    }

    /**
     * Draws the stickers alone, without frame and icons.
     */
    public void drawStickers(Canvas canvas) {
        for (DrawableStickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        if (handlingSticker != null && showIcons) {
            float w = handlingSticker.getWidth();
            float h = handlingSticker.getHeight();
            float[] tl = handlingSticker.mapPoint(0, 0);
            float[] tr = handlingSticker.mapPoint(w, 0);
            float[] br = handlingSticker.mapPoint(w, h);
            float[] bl = handlingSticker.mapPoint(0, h);
            framePaint.setStrokeWidth(2 * scaleFactor);
            canvas.drawLine(tl[0], tl[1], tr[0], tr[1], framePaint);
            canvas.drawLine(tr[0], tr[1], br[0], br[1], framePaint);
            canvas.drawLine(br[0], br[1], bl[0], bl[1], framePaint);
            canvas.drawLine(bl[0], bl[1], tl[0], tl[1], framePaint);
            float r = iconRadius * scaleFactor;
            markPaint.setStrokeWidth(r / 4);
            drawIcon(canvas, tl, R.color.sticker_delete);
            canvas.drawLine(tl[0] - r / 2, tl[1] - r / 2, tl[0] + r / 2, tl[1] + r / 2, markPaint);
            canvas.drawLine(tl[0] - r / 2, tl[1] + r / 2, tl[0] + r / 2, tl[1] - r / 2, markPaint);
            if (funOverturn) {
                drawIcon(canvas, tr, R.color.sticker_flip);
                canvas.drawLine(tr[0] - r / 2, tr[1], tr[0] + r / 2, tr[1], markPaint);
            }
            drawIcon(canvas, br, R.color.sticker_scale);
            canvas.drawLine(br[0] - r / 2, br[1] - r / 2, br[0] + r / 2, br[1] + r / 2, markPaint);
        }
    }

    private void drawIcon(Canvas canvas, float[] at, int colorRes) {
        iconPaint.setColor(getResources().getColor(colorRes));
        canvas.drawCircle(at[0], at[1], iconRadius * scaleFactor, iconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = x;
                downY = y;
                action = ACTION_NONE;
                if (handlingSticker != null && showIcons && onIconTouched(x, y)) {
                    return true;
                }
                handlingSticker = findSticker(x, y);
                invalidate();
                if (handlingSticker == null) {
                    // Nothing under the finger: the holder may pan and zoom the photo.
                    return false;
                }
                action = ACTION_DRAG;
                downMatrix.set(handlingSticker.getMatrix());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker == null || action == ACTION_NONE) {
                    break;
                }
                if (action == ACTION_DRAG) {
                    drag(x - downX, y - downY);
                } else {
                    scaleAndRotate(x, y);
                }
                moved = true;
                markEdited();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                TextDrawable text = selectedText();
                if (action == ACTION_DRAG && !moved && text != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onTextStickerClicked(text.text);
                }
                action = ACTION_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Handles a touch on one of the selected sticker's icons; returns whether one was hit.
     */
    private boolean onIconTouched(float x, float y) {
        float w = handlingSticker.getWidth();
        float h = handlingSticker.getHeight();
        if (near(handlingSticker.mapPoint(0, 0), x, y)) {
            stickers.remove(handlingSticker);
            handlingSticker = null;
            markEdited();
        } else if (funOverturn && near(handlingSticker.mapPoint(w, 0), x, y)) {
            handlingSticker.getMatrix().preScale(-1, 1, w / 2, h / 2);
            markEdited();
        } else if (near(handlingSticker.mapPoint(w, h), x, y)) {
            action = ACTION_SCALE;
            downMatrix.set(handlingSticker.getMatrix());
            return true;
        } else {
            return false;
        }
        invalidate();
        return true;
    }

    private boolean near(float[] point, float x, float y) {
        float r = iconRadius * scaleFactor * 1.5f;
        return Math.hypot(point[0] - x, point[1] - y) <= r;
    }

    private DrawableStickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void drag(float dx, float dy) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] c = handlingSticker.mapPoint(handlingSticker.getWidth() / 2, handlingSticker.getHeight() / 2);
            float cx = Math.max(0, Math.min(getWidth(), c[0]));
            float cy = Math.max(0, Math.min(getHeight(), c[1]));
            matrix.postTranslate(cx - c[0], cy - c[1]);
        }
    }

    /**
     * Scales and turns the sticker about its centre so that its bottom-right corner follows the
     * finger.
     */
    private void scaleAndRotate(float x, float y) {
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        float[] c = handlingSticker.mapPoint(handlingSticker.getWidth() / 2, handlingSticker.getHeight() / 2);
        double startDistance = Math.hypot(downX - c[0], downY - c[1]);
        if (startDistance == 0) {
            return;
        }
        float scale = (float) (Math.hypot(x - c[0], y - c[1]) / startDistance);
        double degrees = Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(downY - c[1], downX - c[0]));
        matrix.postScale(scale, scale, c[0], c[1]);
        matrix.postRotate((float) degrees, c[0], c[1]);
    }

    private void place(DrawableStickerItem sticker) {
        float[] size = {sticker.getWidth(), sticker.getHeight()};
        sticker.getMatrix().mapVectors(size);
        sticker.getMatrix().postTranslate((getWidth() - size[0]) / 2, (getHeight() - size[1]) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        markEdited();
        invalidate();
    }

    private TextDrawable selectedText() {
        if (handlingSticker != null && handlingSticker.getDrawable() instanceof TextDrawable) {
            return (TextDrawable) handlingSticker.getDrawable();
        }
        return null;
    }

    private void markEdited() {
        if (!startEdit) {
            startEdit = true;
            if (onEditChangeListener != null) {
                onEditChangeListener.onEditStateChanged(true);
            }
        }
    }

    /**
     * A line of text as a drawable, sized to the text with a small margin.
     */
    private static class TextDrawable extends Drawable {

        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private String text;

        TextDrawable(String text, int color, Typeface typeface, float textSize) {
            this.text = text;
            paint.setColor(color);
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
        }

        private float margin() {
            return paint.getTextSize() / 4;
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) Math.ceil(paint.measureText(text) + 2 * margin());
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) Math.ceil(paint.descent() - paint.ascent() + 2 * margin());
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawText(text, margin(), margin() - paint.ascent(), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
