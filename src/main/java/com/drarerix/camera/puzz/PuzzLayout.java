/*
 * Draws a square collage whose pieces are polygons given in a size.x by size.y space (800 by 800
 * by default), scaled to the view's side. onDraw fills the background, then fills each piece with
 * its bitmap, scaled to cover the piece's bounds and centred. It can also round the corners and
 * stroke a border in the background colour. A tap picks the last piece that contains the point,
 * shows the reselect button over that piece's centre and outlines the piece. The button reports
 * the index to the listener, and replaceBitmap then puts the new bitmap into that piece and clears
 * the selection.
 */
package com.drarerix.camera.puzz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import org.ralberel.PuzzStyle;
import org.ralberel.PuzzlePiece;

import java.util.ArrayList;
import java.util.List;

/** A square collage: each piece's photo centre-cropped into its polygon; a tapped piece gets a reselect button. */
public class PuzzLayout extends FrameLayout {

    public interface OnReselectButtonClickListener {
        void onReselectClick(int pieceIndex);
    }

    private List<PuzzlePiece> pieces = new ArrayList<>();
    private Point size = new Point(800, 800);
    private int backgroundColor = Color.WHITE;
    private int border;
    private int corner;
    /**
     * -1 means no piece is selected; any other value is an index into pieces.
     */
    private int selected = -1;
    private final TextView reselectButton;
    private OnReselectButtonClickListener reselectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PuzzLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the collage would not be drawn.
        setWillNotDraw(false);
        reselectButton = new TextView(context);
        reselectButton.setId(R.id.puzz_reselect);
        reselectButton.setText(R.string.puzz_reselect);
        reselectButton.setTextColor(Color.WHITE);
        reselectButton.setBackgroundColor(getResources().getColor(R.color.b3));
        // Converts 8dp to pixels, giving the button 16dp of horizontal and 8dp of vertical
        // padding.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        reselectButton.setPadding(2 * pad, pad, 2 * pad, pad);
        reselectButton.setVisibility(GONE);
        reselectButton.setOnClickListener(v -> {
            // The button and the outline go at once; selected stays for replaceBitmap.
            reselectButton.setVisibility(GONE);
            reselectListener.onReselectClick(selected);
        });
        // The button is centred by gravity, so the translations set in select move it away from
        // the view's centre.
        addView(reselectButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPieces(List<PuzzlePiece> pieces, Point size) {
        this.pieces = pieces;
        this.size = size;
        // Clears any selection, since an index into the old list may not fit the new one.
        select(-1);
    }

    public void setStyle(PuzzStyle style) {
        backgroundColor = style.backgroundColor;
        invalidate();
    }

    public void setBorder(int border) {
        this.border = border;
        invalidate();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public void replaceBitmap(Bitmap bitmap) {
        if (selected >= 0) {
            pieces.get(selected).bitmap = bitmap;
        }
        // Clears the selection on every call, even when nothing was selected.
        select(-1);
    }

    public void setOnReselectButtonClickListener(OnReselectButtonClickListener listener) {
        reselectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller offered size for both sides, so 1080 by 1500 becomes 1080 by 1080.
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int hit = -1;
            for (int i = 0; i < pieces.size(); i++) {
                // Maps the touch into layout space before the test: on a 400px view with size 800,
                // a tap at x 100 is tested at 200. The loop does not stop at the first hit, so
                // where pieces overlap, the last one containing the point wins.
                if (pieces.get(i).contains(event.getX() * size.x / getWidth(), event.getY() * size.y / getHeight())) {
                    hit = i;
                }
            }
            select(hit);
        }
        // Consumes every event, including ACTION_DOWN, which the view must take in order to
        // receive the ACTION_UP.
        return true;
    }

    private void select(int index) {
        selected = index;
        reselectButton.setVisibility(index >= 0 ? VISIBLE : GONE);
        if (index >= 0) {
            RectF bounds = new RectF();
            piecePath(pieces.get(index)).computeBounds(bounds, true);
            // The offset is the piece centre minus the view centre: bounds centred at (100, 300)
            // on a 600px view give a translation of (-200, 0).
            reselectButton.setTranslationX(bounds.centerX() - getWidth() / 2f);
            reselectButton.setTranslationY(bounds.centerY() - getHeight() / 2f);
        }
        invalidate();
    }

    private Path piecePath(PuzzlePiece piece) {
        Path path = new Path();
        for (Point p : piece.points) {
            // Scales layout units to pixels: point (400, 200) with size 800 on a 600px view
            // becomes (300, 150).
            float x = (float) p.x * getWidth() / size.x;
            float y = (float) p.y * getHeight() / size.y;
            // The first point starts the path, the rest are joined by straight lines, and close
            // returns to the start.
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float scale = (float) getWidth() / size.x;
        // The radius is in layout units and is scaled like the points. It is set on the shared
        // paint, so it also rounds the border and the selection outline.
        paint.setPathEffect(corner > 0 ? new CornerPathEffect(corner * scale) : null);
        for (PuzzlePiece piece : pieces) {
            Path path = piecePath(piece);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            Bitmap bitmap = piece.bitmap;
            // The larger ratio makes the bitmap cover the whole piece. A 300 by 200 piece with a
            // 600 by 600 bitmap gives max(0.5, 0.333) = 0.5, an image 300 by 300 centred on the
            // piece, so 50px is cut from its top and bottom.
            float s = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(s, s);
            matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * s / 2, bounds.centerY() - bitmap.getHeight() * s / 2);
            // CLAMP extends the edge pixels wherever the shader would reach past the bitmap.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shader);
            canvas.drawPath(path, paint);
            if (border > 0) {
                // Centred on the outline: pieces stand 2 x border apart.
                paint.setShader(null);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(backgroundColor);
                paint.setStrokeWidth(2 * border * scale);
                canvas.drawPath(path, paint);
            }
        }
        // The button's visibility stands for the selection here. The outline goes as soon as the
        // button is hidden, even though selected still holds the index.
        if (reselectButton.getVisibility() == VISIBLE) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getResources().getColor(R.color.b3));
            // Draws a 3dp outline in the button's colour.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            canvas.drawPath(piecePath(pieces.get(selected)), paint);
        }
    }
}
