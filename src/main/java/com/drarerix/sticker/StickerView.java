/*
 * Keeps an ordered list of DrawableStickerItem, drawn in list order so later stickers lie on top,
 * plus one selected sticker that gets a frame and corner icons. A touch either hits an icon of the
 * selected sticker, hits a sticker (topmost first) to select and drag it, or returns false. Drags
 * and scaling rebuild the sticker's matrix from the one saved at ACTION_DOWN, so each move applies
 * the total change since the touch began. Each change to the stickers goes through markEdited,
 * which notifies the edit listener once until startEdit is set false again. Text stickers are
 * TextDrawables that take the current text colour and typeface.
 */
package com.drarerix.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * The editor's sticker layer. The selected sticker's icons delete (top left), flip (top right) and scale it.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {

        void onTextStickerClicked(String text);
    }

    private static final int ACTION_NONE = 0;
    private static final int ACTION_DRAG = 1;
    private static final int ACTION_SCALE = 2;

    /**
     * Drawing order; hit testing walks it backwards so the topmost sticker wins.
     */
    private final List<DrawableStickerItem> stickers = new ArrayList<>();
    private DrawableStickerItem handlingSticker;

    /**
     * When set, onTouchEvent ignores every touch.
     */
    private boolean locked;
    private boolean showIcons;
    /**
     * When set, a drag keeps the sticker's centre inside the view's bounds.
     */
    private boolean constrained;
    private boolean startEdit;
    /**
     * Enables the top-right flip icon, both where it is drawn and where it is hit-tested.
     */
    private boolean funOverturn;
    /**
     * Multiplies the frame width, the icon radius and the touch radius.
     */
    private float scaleFactor = 1.0f;

    /**
     * Colour and typeface given to new text stickers; setTextColor and setTextTypeface update them
     * even when no text is selected.
     */
    private int textColor;
    private Typeface typeface = Typeface.DEFAULT;

    private OnStickerEditStateChangeListener onEditChangeListener;
    private OnStickerOperationListener onStickerOperationListener;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;

    private int action = ACTION_NONE;
    /**
     * Set by any handled ACTION_MOVE; a drag that never moved counts as a tap on ACTION_UP.
     */
    private boolean moved;
    private float downX;
    private float downY;
    /**
     * Sticker matrix captured at the start of a drag or scale; each move restarts from it.
     */
    private final Matrix downMatrix = new Matrix();

    public StickerView(Context context) {
        super(context);
        iconRadius = getResources().getDimension(R.dimen.sticker_icon_radius);
        textColor = getResources().getColor(R.color.gq);
        framePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setFunOverturn(boolean funOverturn) {
        this.funOverturn = funOverturn;
        invalidate();
    }

    // The inverse of the holder's zoom, so the frame and icons keep their size on screen.
    public void setScaleFactor(float scaleX, float scaleY) {
        // The larger of the two is used, e.g. 0.5 and 0.8 give 0.8.
        this.scaleFactor = Math.max(scaleX, scaleY);
        invalidate();
    }

    public void setStartEdit(boolean startEdit) {
        // Setting false rearms markEdited, so the next change notifies the listener again.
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
     * Drops all stickers and the selection without notifying the edit listener.
     */
    public void finishEdit() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    public void addSticker(DrawableStickerItem sticker) {
        // Scales the sticker so its longer side is a third of the view's shorter side: in a 900 x
        // 1200 view a 600 x 300 sticker gets 300 / 600 = 0.5. Before layout the target is 0 and
        // the sticker keeps its size.
        float target = Math.min(getWidth(), getHeight()) / 3f;
        float side = Math.max(sticker.getWidth(), sticker.getHeight());
        if (target > 0) {
            sticker.getMatrix().postScale(target / side, target / side);
        }
        place(sticker);
    }

    public void addText(String text) {
        // Text stickers keep their natural size; they skip the scaling that addSticker applies.
        place(new DrawableStickerItem(new TextDrawable(text)));
    }

    public void updateText(String text) {
        // Acts only when the selected sticker holds a TextDrawable; otherwise nothing changes.
        TextDrawable drawable = selectedText();
        if (drawable != null) {
            drawable.text = text;
            // The drawable's intrinsic size follows its text, so updateBounds is called after
            // changing it.
            handlingSticker.updateBounds();
            markEdited();
            invalidate();
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        TextDrawable drawable = selectedText();
        if (drawable != null) {
            drawable.paint.setColor(color);
            markEdited();
            invalidate();
        }
    }

    public void setTextTypeface(String typefacePath) {
        // A null or empty path falls back to the default typeface; the result is also kept for
        // later text stickers.
        typeface = TextUtils.isEmpty(typefacePath) ? Typeface.DEFAULT : Typeface.createFromFile(typefacePath);
        TextDrawable drawable = selectedText();
        // Unlike the text and colour changes, this does not call markEdited.
        if (drawable != null) {
            drawable.paint.setTypeface(typeface);
            handlingSticker.updateBounds();
            invalidate();
        }
    }

    /**
     * Draws only the stickers, without frame or icons; onDraw adds those afterwards.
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
            // Corners of the sticker's own bounds mapped through its matrix, in order top-left,
            // top-right, bottom-right, bottom-left, so the frame follows rotation and flips.
            float[][] corners = {handlingSticker.mapPoint(0, 0), handlingSticker.mapPoint(w, 0),
                    handlingSticker.mapPoint(w, h), handlingSticker.mapPoint(0, h)};
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(2 * scaleFactor);
            for (int i = 0; i < 4; i++) {
                float[] a = corners[i];
                // The modulo closes the outline by joining corner 3 back to corner 0.
                float[] b = corners[(i + 1) % 4];
                canvas.drawLine(a[0], a[1], b[0], b[1], framePaint);
            }
            // Half-length of each icon line: with iconRadius 20 and scaleFactor 1, r is 10, the
            // lines are 5 wide and the circle radius is 20.
            float r = iconRadius * scaleFactor / 2;
            framePaint.setStrokeWidth(r / 2);
            // Delete icon: this line and the next one cross to form an X.
            drawIcon(canvas, corners[0], 0xFFE53935, r, r);
            canvas.drawLine(corners[0][0] - r, corners[0][1] + r, corners[0][0] + r, corners[0][1] - r, framePaint);
            if (funOverturn) {
                // Flip icon with a horizontal bar (dy 0), drawn only when flipping is enabled.
                drawIcon(canvas, corners[1], 0xFF1E88E5, r, 0);
            }
            // Scale icon at the bottom-right corner, with a diagonal line.
            drawIcon(canvas, corners[2], 0xFF43A047, r, r);
        }
    }

    // A circle with a white line across it from at - (dx, dy) to at + (dx, dy).
    private void drawIcon(Canvas canvas, float[] at, int color, float dx, float dy) {
        framePaint.setColor(color);
        // framePaint keeps its default fill style, so the circle is filled.
        canvas.drawCircle(at[0], at[1], iconRadius * scaleFactor, framePaint);
        framePaint.setColor(Color.WHITE);
        canvas.drawLine(at[0] - dx, at[1] - dy, at[0] + dx, at[1] + dy, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes every touch on while the view is locked.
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
                // Icons take priority over picking another sticker, and only while the icons are
                // shown.
                if (handlingSticker != null && showIcons && onIconTouched(x, y)) {
                    return true;
                }
                // Clears the selection first, so a touch on empty space deselects.
                handlingSticker = null;
                // Searches from the end of the list, the topmost sticker drawn, and stops at the
                // first hit.
                for (int i = stickers.size() - 1; i >= 0 && handlingSticker == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        handlingSticker = stickers.get(i);
                    }
                }
                invalidate();
                if (handlingSticker == null) {
                    // Nothing under the finger: the holder may pan and zoom the photo.
                    return false;
                }
                action = ACTION_DRAG;
                // Saved so each move applies the total offset from the down point.
                downMatrix.set(handlingSticker.getMatrix());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves with no active drag or scale change nothing, yet still return true at the
                // end.
                if (handlingSticker == null || action == ACTION_NONE) {
                    break;
                }
                Matrix matrix = handlingSticker.getMatrix();
                // Reset on every move, so each move is computed from the start state instead of
                // being added to the last one.
                matrix.set(downMatrix);
                // Taken after the reset, so this is the centre at touch-down and scaling pivots on
                // a fixed point.
                float[] c = centre();
                if (action == ACTION_DRAG) {
                    matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        // The centre is recomputed after the drag, and the second translate pulls
                        // it back to the nearest point inside the view, e.g. a centre at x = -40
                        // moves right by 40.
                        c = centre();
                        matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                } else if (downX != c[0] || downY != c[1]) {
                    // Scale and turn about the centre as the bottom-right corner follows the finger.
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(downX - c[0], downY - c[1]));
                    // The else-if test keeps the denominator from being zero. A finger 100 px from
                    // the centre at touch-down and 150 px now gives a scale of 1.5.
                    matrix.postScale(scale, scale, c[0], c[1]);
                    // The turn is the change in the finger's angle around the centre, e.g. from 0
                    // to 90 degrees rotates the sticker by 90.
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])
                            - Math.atan2(downY - c[1], downX - c[0])), c[0], c[1]);
                }
                moved = true;
                // Runs on every move but notifies only once.
                markEdited();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                TextDrawable text = selectedText();
                // A text sticker touched and released without moving counts as a tap and reports
                // its text.
                if (action == ACTION_DRAG && !moved && text != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onTextStickerClicked(text.text);
                }
                // Ends the gesture; later moves do nothing until the next down.
                action = ACTION_NONE;
                break;
        }
        return true;
    }

    private boolean onIconTouched(float x, float y) {
        float w = handlingSticker.getWidth();
        float h = handlingSticker.getHeight();
        if (near(handlingSticker.mapPoint(0, 0), x, y)) {
            // Delete: removes the sticker from the list and clears the selection.
            stickers.remove(handlingSticker);
            handlingSticker = null;
            markEdited();
        } else if (funOverturn && near(handlingSticker.mapPoint(w, 0), x, y)) {
            // preScale mirrors in the sticker's own coordinates around its centre, so it flips in
            // place whatever its rotation.
            handlingSticker.getMatrix().preScale(-1, 1, w / 2, h / 2);
            markEdited();
        } else if (near(handlingSticker.mapPoint(w, h), x, y)) {
            // The scale icon only starts the gesture; the matrix changes during the moves that
            // follow.
            action = ACTION_SCALE;
            downMatrix.set(handlingSticker.getMatrix());
            return true;
        } else {
            // Not on an icon, so the caller goes on to hit-test the stickers.
            return false;
        }
        invalidate();
        return true;
    }

    private boolean near(float[] point, float x, float y) {
        // The touch radius is 1.5 times the drawn radius: at 20 px and scale 1, touches up to 30
        // px away count.
        return Math.hypot(point[0] - x, point[1] - y) <= iconRadius * scaleFactor * 1.5f;
    }

    private float[] centre() {
        // Centre of the sticker's bounds in view coordinates, after its matrix.
        return handlingSticker.mapPoint(handlingSticker.getWidth() / 2, handlingSticker.getHeight() / 2);
    }

    private void place(DrawableStickerItem sticker) {
        float[] size = {sticker.getWidth(), sticker.getHeight()};
        // mapVectors ignores translation, so this gives the on-screen extent, which the next line
        // centres: a 300 x 150 sticker in a 900 x 1200 view moves by (300, 525).
        sticker.getMatrix().mapVectors(size);
        sticker.getMatrix().postTranslate((getWidth() - size[0]) / 2, (getHeight() - size[1]) / 2);
        stickers.add(sticker);
        // The new sticker becomes the selection.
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
        // Later changes stay silent until setStartEdit(false) is called again.
        if (!startEdit) {
            startEdit = true;
            if (onEditChangeListener != null) {
                onEditChangeListener.onEditStateChanged(true);
            }
        }
    }

    // A line of text as a drawable, with a margin of a quarter of the text size.
    private class TextDrawable extends Drawable {

        /**
         * Colour and typeface are copied from the view at creation, so a later setTextColor
         * reaches only the selected sticker and new ones.
         */
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private String text;

        TextDrawable(String text) {
            this.text = text;
            paint.setColor(textColor);
            paint.setTypeface(typeface);
            paint.setTextSize(getResources().getDimension(R.dimen.sticker_text_size));
        }

        private float margin() {
            return paint.getTextSize() / 4;
        }

        @Override
        public int getIntrinsicWidth() {
            // Text width plus one margin on each side: at text size 40 the margin is 10, so text
            // 30 px wide gives 50.
            return (int) Math.ceil(paint.measureText(text) + 2 * margin());
        }

        @Override
        public int getIntrinsicHeight() {
            // Ascent is negative, so descent minus ascent is the full line height, to which both
            // margins are added.
            return (int) Math.ceil(paint.descent() - paint.ascent() + 2 * margin());
        }

        @Override
        public void draw(Canvas canvas) {
            // The baseline sits one margin plus the ascent's depth below the top, so the tallest
            // glyphs start at the top margin.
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
            // Reported as translucent, because the text leaves most pixels clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
