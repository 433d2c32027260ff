/*
 * Stacks a photo image view, a sticker layer and a graffiti layer as full-size children of one
 * view group, and uses the mode passed to setFunctionMode to choose which overlay is shown and
 * editable. While canConvert is true, a one-finger drag translates the whole group and a
 * two-finger pinch scales it, and the sticker layer gets the inverse scale factor. Every mode
 * change first resets scale and translation to identity. renderResult builds the exported bitmap
 * from the photo plus the active layer, mapped back through the photo view's image matrix.
 * drawStickersOnto paints stickers onto a larger bitmap, scaled from the screen width. setFilter
 * manages the filter's prepare and release lifecycle, then renders the photo through it.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.beans.GrafftiColorItem;
import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.sticker.OnStickerEditStateChangeListener;
import com.drarerix.sticker.StickerView;

import org.ralberel.DrawableColors;
import org.ralberel.DrawableStickerItem;
import org.ralberel.EditFunctionMode;
import org.ralberel.FilterRenderCallback;
import org.ralberel.FilterRenderer;
import org.ralberel.GestureMath;
import org.ralberel.GraffitiEditChangeListener;
import org.ralberel.GraffitiEditStateListener;
import org.ralberel.GraffitiView;
import org.ralberel.ImageFilter;
import org.ralberel.OverlayFilterCallback;
import org.ralberel.OverlayGraffitiListener;
import org.ralberel.StickerUsage;
import org.ralberel.ZoomableImageView;

public class OverlayView extends ViewGroup {

    private static final String TAG = OverlayView.class.getSimpleName();
    /**
     * Gates touch-driven pan and zoom: onTouchEvent refuses ACTION_DOWN and skips moves while
     * false. Sticker and text modes set it true; filter, edit and graffiti modes set it false.
     */
    private boolean canConvert;
    private ZoomableImageView photoImageView;
    private GraffitiView graffitiView;
    private StickerView stickerView;
    /**
     * Last mode given to setFunctionMode; stopEditing and renderResult use it to pick the layer
     * they act on, and enterStickerMode reads it to decide whether flipping is allowed.
     */
    private EditFunctionMode currentMode;
    /**
     * Finger spacing captured when the second pointer went down; scaleByPinch divides the current
     * spacing by it to get the zoom ratio.
     */
    private float pinchStartDistance;
    private Bitmap photoBitmap;

    /**
     * Pixel size of the current photo, handed to the filter as both input and output size by
     * applyFilterSize.
     */
    private int photoHeight;
    private int photoWidth;

    /**
     * Active filter; setFilter releases the previous one and prepares the new one before use.
     */
    protected ImageFilter filter;

    /**
     * Holds MODE_DRAG, MODE_PINCH or MODE_NULL as set in onTouchEvent; handleTouchMove dispatches
     * on it.
     */
    private int touchMode;
    /**
     * One-shot flag: the next dispatchTouchEvent call returns false and clears it.
     */
    private boolean forbidDispatch;

    /**
     * Position of the first finger at ACTION_DOWN; dragImage measures each move's offset from this
     * point.
     */
    private float touchStartX;
    private float touchStartY;

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public OverlayView(Context context) {
        this(context, null);
        init();
    }

    public static GraffitiView getGraffitiView(OverlayView view) {
        return view.graffitiView;
    }

    public static ZoomableImageView getPhotoImageView(OverlayView view) {
        return view.photoImageView;
    }

    /**
     * The photo view is added first, so layers attached later draw above it. The sticker and
     * graffiti views are only created here; each is attached the first time its mode is entered.
     * Zoom inside the photo view is off, and zooming is instead applied to this whole group in
     * scaleByPinch.
     */
    private void init() {
        setWillNotDraw(false);
        photoImageView = new ZoomableImageView(getContext());
        photoImageView.setZoomable(false);
        LinearLayout.LayoutParams mPhotoLayoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(photoImageView, mPhotoLayoutParams);

        canConvert = true;
        ensureStickerView();
        ensureGraffitiView();
    }

    /**
     * Clears the sticker currently being handled and redraws; renderResult calls this before
     * drawing the layer into the export.
     */
    private void clearStickerSelection() {
        stickerView.setHandlingSticker(null);
        stickerView.invalidate();
    }

    /**
     * Input and output sizes are both the photo's pixel size; does nothing when no filter is set.
     */
    private void applyFilterSize() {
        if (filter != null) {
            filter.onInputSizeChanged(photoWidth, photoHeight);
            filter.onOutputSizeChanged(photoWidth, photoHeight);
        }
    }

    /**
     * Runs on ACTION_POINTER_UP. A scale that ended at or below 1 is snapped to exactly 1 and the
     * sticker scale factor is reset, so a pinch ending at 0.8 returns to 1.0. A scale above 1 is
     * kept, and translation is left as it is.
     */
    private void resetScale() {
        if (getScaleY() <= 1.0f) {
            setScaleX(1.0f);
        }
        if (getScaleY() <= 1.0f) {
            setScaleY(1.0f);
        }
        if (getScaleY() > 1.0f || getScaleY() > 1.0f) {
            return;
        }
        if (stickerView != null) {
            stickerView.setScaleFactor(1.0f, 1.0f);
        }
    }

    /**
     * Text mode reuses the sticker layer. It sets the default text colour from resources, then
     * adds a new text sticker with empty text, which setStickerText replaces with the default
     * string resource.
     */
    private void enterTextMode() {
        enterStickerMode();
        stickerView.setTextColor(getContext().getResources().getColor(R.color.gq));
        setStickerText("", true);
    }

    /**
     * Null or recycled bitmaps are skipped, so the graffiti layer keeps whatever bitmap it had.
     */
    private void setGraffitiBitmap(Bitmap outside) {
        if (outside != null && !outside.isRecycled()) {
            graffitiView.setBitMap(outside);
        }
    }

    /**
     * In MODE_NULL, set after a pinch finger lifts, moves do nothing until the next ACTION_DOWN
     * restarts a drag.
     */
    private void handleTouchMove(MotionEvent event) {
        if (touchMode == MODE_DRAG) {
            dragImage(event);
        } else if (touchMode == MODE_PINCH) {
            scaleByPinch(event);
        }
    }

    /**
     * v is the proposed translationY. The shown height is the bitmap height scaled to the view
     * width. Movement is allowed only when that height times the scale exceeds the view height and
     * |v| stays under half the overflow. For example, a 1000x1500 bitmap in a 1000x1200 view shows
     * 1500 high; at scale 1.2 that is 1800, so the overflow is 600 and |translationY| must stay
     * below 300. The result is always false at scale 1 or with no photo.
     */
    private boolean canMoveVertically(float v) {
        if (photoBitmap != null && getScaleY() != 1.0f) {
            int shownHeight = (int) (photoBitmap.getHeight() * (getWidth() * 1.0f / photoBitmap.getWidth()));//照片在等比例缩放下显示的高度
            boolean overflows = shownHeight * getScaleY() > getHeight();
            //v>0：向上滑动，需要判定照片下面不能露出view；v<0,向下滑动，需要判定照片上面不能从View出来
            boolean inRange = (shownHeight * getScaleY() - getHeight()) / 2 > Math.abs(v);
            return overflows && inRange;
        } else {
            return false;
        }
    }

    /**
     * Turns off pan and zoom and hides whichever overlays are attached; views not yet attached
     * stay unattached.
     */
    private void hideEditors() {
        canConvert = false;
        if (stickerView != null && stickerView.getParent() != null) {
            stickerView.setVisibility(GONE);
        }
        if (graffitiView != null && graffitiView.getParent() != null) {
            graffitiView.setVisibility(GONE);
        }
    }

    /**
     * Values of touchMode; MODE_NULL means no gesture is tracked until the next ACTION_DOWN.
     */
    private final static int MODE_DRAG = 2;
    private final static int MODE_PINCH = 3;
    private final static int MODE_NULL = -1;

    /**
     * Passed to FilterRenderer.render in setFilter; it is built with this view.
     */
    FilterRenderCallback renderCallback = new OverlayFilterCallback(this);

    /**
     * The new scale f is the larger of the X and Y scales times current spacing over start
     * spacing, and outRange is true when the pinch shrinks. On a shrink, translation is clamped to
     * half the new overflow. For example, with a width of 1000 and f 1.4, x is 200, so a
     * translationX of -300 becomes -200. The vertical clamp reads photoBitmap's size, so a photo
     * must be set before a pinch.
     */
    private void scaleByPinch(MotionEvent me) {
        //计算缩放
        float newDist = GestureMath.spacing(me);
        float scaleX = getScaleX() * (newDist / pinchStartDistance);
        float scaleY = getScaleY() * (newDist / pinchStartDistance);
        float f = Math.max(scaleX, scaleY);
        boolean outRange = f < getScaleY();
        //第一次处理位置回弹
        float w = getWidth();
        float x = ((f * w) - w) / 2f;
        if (outRange && x < Math.abs(getTranslationX()) && x > 0f) {
            float sign = getTranslationX() / Math.abs(getTranslationX());
            setTranslationX(x * sign);
        }
        float y = ((int) (photoBitmap.getHeight() * (getWidth() * 1.0f / photoBitmap.getWidth())) * f - getHeight()) / 2f;
        if (outRange && y < Math.abs(getTranslationY()) && y > 0f) {
            setTranslationY(getTranslationY() / Math.abs(getTranslationY()) * y);
        }
        setScaleX(f);
        setScaleY(f);
        // Counter-scales the sticker layer by 1/f, so at f = 2 it gets 0.5.
        stickerView.setScaleFactor(1 / f, 1 / f);
    }

    /**
     * v is the proposed translationX. At width 1000 and scale 1.5 the overflow is 500, so
     * |translationX| must stay below 250. The result is always false at scale 1 or below.
     */
    private boolean canMoveHorizontally(float v) {
        boolean overflows = getScaleX() * getWidth() > getWidth();
        //v>0：向左滑动，需要判定照片右侧不能露出view；v<0,向右滑动，需要判定照片左侧不能从View出来
        boolean inRange = (getScaleX() * getWidth() - getWidth()) / 2f > Math.abs(v);
        return overflows && inRange;
    }

    /**
     * Hides the sticker layer. If the graffiti layer is already attached, its pending edit is
     * finished and it is shown. Otherwise it receives the photo bitmap and is attached on top of
     * the existing children. In both cases it leaves with drawing outside turned off and editing
     * not started.
     */
    private void enterGraffitiMode() {
        canConvert = false;
        if (stickerView != null && stickerView.getParent() != null) {
            stickerView.setVisibility(GONE);
        }

        if (graffitiView != null && graffitiView.getParent() != null) {
            graffitiView.finishEdit();
            graffitiView.setVisibility(VISIBLE);
        } else {
            setGraffitiBitmap(photoBitmap);
            if (graffitiView.getParent() == null) {
                LinearLayout.LayoutParams mPhotoLayoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(graffitiView, mPhotoLayoutParams);
                graffitiView.setVisibility(VISIBLE);
            }
        }

        graffitiView.setIsDrawableOutside(false);
        graffitiView.setStartEdit(false);
    }

    /**
     * Creates the sticker view once with these settings; later calls keep the existing instance.
     */
    private void ensureStickerView() {
        if (stickerView == null) {
            stickerView = new StickerView(getContext());
            stickerView.setLocked(false);
            stickerView.setShowIcons(true);
            stickerView.setConstrained(true);
        }
    }

    /**
     * Adds the offset from the ACTION_DOWN point to the current translation. Each axis is checked
     * and applied on its own, so a drag blocked at one edge still pans along the other axis.
     */
    private void dragImage(MotionEvent event) {
        float dx = event.getX() - touchStartX;
        float dy = event.getY() - touchStartY;
        float translationX = getTranslationX() + dx;
        float translationY = getTranslationY() + dy;
        if (canMoveHorizontally(translationX)) {
            setTranslationX(translationX);
        }
        if (canMoveVertically(translationY)) {
            setTranslationY(translationY);
        }
    }

    /**
     * Shared by sticker and text modes. Flipping is enabled only when currentMode is sticker, so
     * setFunctionMode must assign currentMode before calling this.
     */
    private void enterStickerMode() {
        canConvert = true;
        if (graffitiView != null) {
            graffitiView.setVisibility(GONE);
        }

        if (stickerView != null && stickerView.getParent() != null) {
            stickerView.finishEdit();
            stickerView.setVisibility(VISIBLE);
            stickerView.invalidate();
        } else {
            ensureStickerView();
            LinearLayout.LayoutParams mPhotoLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(stickerView, mPhotoLayoutParams);
        }
        stickerView.setStartEdit(false);
        if (stickerView != null) {
            stickerView.setFunOverturn(currentMode == EditFunctionMode.MODE_FUNCTION_STICKER);
        }
    }

    /**
     * Clears scale and translation together, and only when the group is scaled; setFunctionMode
     * calls this first so every mode starts unzoomed.
     */
    private void resetScaleToOne() {
        if (getScaleX() != 1.0f || getScaleY() != 1.0f) {
            setScaleY(1.0f);
            setScaleX(1.0f);
            setTranslationX(0f);
            setTranslationY(0f);
            if (stickerView != null) {
                stickerView.setScaleFactor(1.0f, 1.0f);
            }
        }
    }

    /**
     * Only init calls this, and photoBitmap is still null at that point, so only the view creation
     * runs.
     */
    private void ensureGraffitiView() {
        if (graffitiView == null) {
            if (photoBitmap != null) {
                photoBitmap = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ALPHA_8);
            }
            graffitiView = new GraffitiView(getContext(), null, null, true,
                    new OverlayGraffitiListener(this));
        }
    }

    /**
     * Ends editing on the layer for the current mode; filter, edit or unset modes do nothing.
     */
    public void stopEditing() {
        if (currentMode == EditFunctionMode.MODE_FUNCTION_STICKER || currentMode == EditFunctionMode.MODE_FUNCTION_TEXT) {
            stickerView.finishEdit();
            stickerView.setStartEdit(false);
        } else if (currentMode == EditFunctionMode.MODE_FUNCTION_GRAFFITI) {
            graffitiView.finishEdit();
            graffitiView.setStartEdit(false);
        }
    }

    public void saveGraffiti() {
        graffitiView.save();
    }

    /**
     * Takes the photo from StickerFragment's static sourceBitmap. Unlike setPhotoView there is no
     * null check, so that field must already hold a bitmap.
     */
    public void loadPhotoFromFragment() {
        photoBitmap = StickerFragment.sourceBitmap;
        photoImageView.setImageBitmap(photoBitmap);
        requestLayout();
        photoHeight = photoBitmap.getHeight();
        photoWidth = photoBitmap.getWidth();
        setGraffitiBitmap(photoBitmap);
    }

    /**
     * Returns without drawing for a null or recycled target or an empty sticker layer. For 90 or
     * 270, the canvas rotates about (w/2, w/2) of the sticker view, where w is its width, then
     * scales by bitmap height over screen width; 90 also shifts right by screen height minus w.
     * Otherwise the scale is bitmap width over screen width, so a 3000-px-wide bitmap on a 1080-px
     * screen scales by about 2.78.
     */
    public void drawStickersOnto(Bitmap bigBitmap, float orientation) {
        if (bigBitmap == null || bigBitmap.isRecycled()) {
            return;
        }
        if (stickerView == null || stickerView.getStickerCount() == 0) {
            return;
        }

        Canvas dstCanvas;
        if (orientation == 270 || orientation == 90) {

            float scale = bigBitmap.getHeight() * 1.0f / getResources().getDisplayMetrics().widthPixels;

            Matrix matrix = new Matrix();
            matrix.postRotate(orientation, stickerView.getWidth() / 2, stickerView.getWidth() / 2);
            if (scale != 0) {
                matrix.postScale(scale, scale);
            }
            if (orientation == 90) {
                matrix.postTranslate((1.0f * getResources().getDisplayMetrics().heightPixels) - stickerView.getWidth(), 0);
            }
            dstCanvas = new Canvas(bigBitmap);
            dstCanvas.setMatrix(matrix);
        } else {
            float scale = bigBitmap.getWidth() * 1.0f / getResources().getDisplayMetrics().widthPixels;

            dstCanvas = new Canvas(bigBitmap);

            if (scale != 0) {
                dstCanvas.scale(scale, scale);
            }
        }
        stickerView.drawStickers(dstCanvas);
    }

    /**
     * 设置涂鸦画笔颜色
     */
    public void setGraffitiColor(GrafftiColorItem.GraffitiColorType graffitiColorType, int color, int resId) {
        // COLOR uses the given colour directly. BITMAP loads resId into a temporary ImageView to
        // get a Drawable and uses the colour DrawableColors.colorOf derives from it. Any other
        // type is ignored.
        if (graffitiView != null) {
            if (graffitiColorType == GrafftiColorItem.GraffitiColorType.COLOR) {
                graffitiView.setColor(color);
            } else if (graffitiColorType == GrafftiColorItem.GraffitiColorType.BITMAP) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(resId);
                int nearest = DrawableColors.colorOf(imageView.getDrawable());
                graffitiView.setColor(nearest);
            }
        }
    }

    /**
     * 通过图片地址插入贴纸
     *
     * @param stickerPath
     */
    public void addStickerFromPath(String stickerPath) {
        // Usage is recorded before decoding, so it is counted even when decodeFile returns null
        // for an unreadable file, in which case no sticker is added. A null or empty path only
        // shows a toast.
        if (stickerPath != null && stickerPath.length() > 0) {
            StickerUsage.record(getContext(), stickerPath);

            Bitmap stickerBitmap = BitmapFactory.decodeFile(stickerPath);
            BitmapDrawable drawable = new BitmapDrawable(stickerBitmap);

            if (stickerView != null && stickerBitmap != null) {
                DrawableStickerItem ms = new DrawableStickerItem(drawable);
                stickerView.addSticker(ms);
            }
        } else {
            Toast.makeText(getContext(), "stickerPath erro", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null or empty text is replaced by a string resource. isNewText adds a new text sticker;
     * otherwise the current one is updated.
     */
    public void setStickerText(String text, boolean isNewText) {
        if (stickerView != null) {
            if (TextUtils.isEmpty(text)) {
                text = getResources().getString(R.string.e_);
            }
            if (isNewText) {
                stickerView.addText(text);
            } else {
                stickerView.updateText(text);
            }
        }
    }

    /**
     * 设置绘图功能
     *
     * @param mode
     */
    public void setFunctionMode(EditFunctionMode mode) {
        // A null mode is ignored. currentMode is assigned before the enter methods run because
        // enterStickerMode reads it. Filter and edit both simply hide the overlays.
        if (mode != null) {
            resetScaleToOne();
            currentMode = mode;
            switch (mode) {
                case MODE_FUNCTION_FILTER:
                    hideEditors();
                    break;
                case MODE_FUNCTION_STICKER:
                    enterStickerMode();
                    break;
                case MODE_FUNCTION_TEXT:
                    enterTextMode();
                    break;
                case MODE_FUNCTION_GRAFFITI:
                    enterGraffitiMode();
                    break;
                case MODE_FUNCTION_EDIT:
                    hideEditors();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The output has the photo's pixel size in ARGB_8888, so a photo must be set. Only the active
     * layer is drawn; in filter or edit mode the result is the photo alone. For example, if a
     * 2000-px-wide photo is shown 1000 px wide, the image matrix scales by 0.5 and its inverse by
     * 2, so a sticker at view x=100 lands on photo x=200.
     */
    public Bitmap renderResult() {
        clearStickerSelection();

        Bitmap dst = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dst);
        c.drawBitmap(photoBitmap, 0, 0, new Paint());

        // The photo layer shows the photo through its image matrix. The canvas takes that matrix
        // inverted, so layer content lands on the photo pixels it covered, whatever the photo's shape.
        Matrix toPhoto = new Matrix();
        photoImageView.getImageMatrix().invert(toPhoto);
        c.concat(toPhoto);
        if (currentMode == EditFunctionMode.MODE_FUNCTION_STICKER || currentMode == EditFunctionMode.MODE_FUNCTION_TEXT) {
            stickerView.drawStickers(c);
        } else if (currentMode == EditFunctionMode.MODE_FUNCTION_GRAFFITI) {
            graffitiView.draw(c);
        }
        return dst;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Refusing the event also means that, for an ACTION_DOWN, the rest of that gesture is not
        // delivered here.
        if (forbidDispatch) {
            forbidDispatch = false;
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /**
     * Ends editing on both layers whatever the mode, then sets the text typeface with an empty
     * path.
     */
    public void clearEditors() {
        stickerView.finishEdit();
        stickerView.setStartEdit(false);
        graffitiView.finishEdit();
        graffitiView.setStartEdit(false);
        setTextStickerTypeface("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All three layers receive the same bounds so their coordinates line up, which
        // renderResult relies on when mapping through the photo view's matrix.
        if (photoImageView != null) {
            if (stickerView != null) {
                stickerView.layout(l, t, r, b);
            }
            if (photoImageView != null) {
                photoImageView.layout(l, t, r, b);
            }
            if (graffitiView != null) {
                graffitiView.layout(l, t, r, b);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is consumed except a refused ACTION_DOWN. Returning false there stops
        // Android from delivering the rest of that gesture to this view.
        switch (MotionEventCompat.getActionMasked(event)) {

            case MotionEvent.ACTION_DOWN:
                if (!canConvert) {
                    return false;
                } else {
                    touchMode = MODE_DRAG;

                    touchStartX = event.getX();
                    touchStartY = event.getY();

                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second pointer starts a pinch; a third pointer keeps the existing
                // baseline.
                if (event.getPointerCount() == 2) {
                    pinchStartDistance = GestureMath.spacing(event);
                    touchMode = MODE_PINCH;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canConvert) {
                    handleTouchMove(event);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (touchMode == MODE_PINCH) {
                    touchMode = MODE_NULL;
                }
                // Runs on every pointer lift, not only after a pinch, snapping a scale at or below
                // 1 back to 1.
                resetScale();
                break;
        }
        return true;
    }

    public void pauseGraffiti() {
        graffitiView.pause();
    }

    public void setCanConvert(boolean canConvert) {
        this.canConvert = canConvert;
    }

    public void setFilter(ImageFilter filter) {
        // Passing the same instance skips release and prepare but still re-renders. A new filter
        // is sized to the current photo before rendering.
        if (this.filter != filter) {
            if (this.filter != null) {
                this.filter.release();
            }
            this.filter = filter;
            if (this.filter != null) {
                this.filter.prepare();
            }
            applyFilterSize();
        }
        // Reads photoBitmap's size, so a photo must be set before a filter is applied.
        FilterRenderer.render(photoBitmap, 0,photoBitmap.getWidth(), photoBitmap.getHeight(), false, false,  this.filter,  renderCallback);
    }

    public void setForbitDispatch(boolean forbitDispatch) {
        this.forbidDispatch = forbitDispatch;
    }

    /**
     * 设置涂鸦笔画的粗细
     *
     * @param paintSize
     */
    public void setGraffitiFontSize(int paintSize) {
        if(graffitiView != null){
            graffitiView.setPaintSize(paintSize);
        }
    }

    public void setOnGraffitStartEditListener(GraffitiEditStateListener onEditStateChangeListener) {
        // Unlike the overload below, this forwards a null listener and does not check
        // graffitiView.
        graffitiView.setOnEditStateChangeListener(onEditStateChangeListener);
    }

    public void setOnGraffitStartEditListener(GraffitiEditChangeListener onEditChangeListener) {
        if (onEditChangeListener != null && graffitiView != null) {
            graffitiView.setOnEditChangeListener(onEditChangeListener);
        }
    }

    public void setOnStickerEditStateChangeListener(OnStickerEditStateChangeListener onStickerEditStateChangeListener) {
        if (onStickerEditStateChangeListener != null && stickerView != null) {
            stickerView.setOnEditChangeListener(onStickerEditStateChangeListener);
        }
    }

    public void setOnTextViewClickListner(StickerView.OnStickerOperationListener onTextViewClickListner) {
        if (onTextViewClickListner != null && stickerView != null) {
            stickerView.setOnStickerOperationListener(onTextViewClickListner);
        }
    }

    /**
     * Ignored when bmp is null. The recorded size is used by applyFilterSize on the next filter
     * change.
     */
    public void setPhotoView(Bitmap bmp) {
        if (photoImageView != null && bmp != null) {
            this.photoBitmap = bmp;
            photoImageView.setImageBitmap(bmp);
            requestLayout();

            photoHeight = bmp.getHeight();
            photoWidth = bmp.getWidth();
            setGraffitiBitmap(photoBitmap);
        }
    }

    public void setTextStickerColor(int textColor) {
        stickerView.setTextColor(textColor);
    }

    /**
     * 设置文字字体
     */
    public void setTextStickerTypeface(String typefacePath) {
        stickerView.setTextTypeface(typefacePath);
    }

    public void clearGraffiti() {
        // Only finishes the graffiti edit; unlike clearEditors it leaves startEdit unchanged.
        graffitiView.finishEdit();
    }
}
