/*
 * Checks the collage screen by rendering it and sampling pixel colours. start writes one
 * solid-colour PNG per colour, launches PuzzActivity with their paths and keeps its PuzzFragment.
 * draw lays the window out at 480x800 and paints the fragment's layout into a bitmap. assertColors
 * and tap take positions in an 800x800 space and scale them to the layout's real size, so the
 * checks do not depend on screen size.
 */
package com.drarerix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarerix.camera.fragment.PuzzFragment;
import com.ohm.beauty.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Native graphics mode makes Bitmap, Canvas and PNG decoding produce real pixels, which every
 * colour check depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzActivityTest {

    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    private PuzzActivity activity;
    private PuzzFragment fragment;

    private String photo(int color) throws Exception {
        // The photos are 40x30, so they are not square. eraseColor gives every pixel the one
        // colour, so any sampled point inside a piece shows it exactly.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void start(Integer... colors) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            paths.add(photo(color));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzActivity.class)
                .putStringArrayListExtra(PuzzActivity.EXTRA_PHOTOS, paths);
        activity = Robolectric.buildActivity(PuzzActivity.class, intent).setup().get();
        fragment = (PuzzFragment) activity.getSupportFragmentManager().findFragmentById(R.id.puzz_container);
    }

    /** Lays the screen out at 480x800 and draws the collage. */
    private Bitmap draw() {
        View root = activity.getWindow().getDecorView();
        // Layout must come first: before it, puzzLayout has zero size, and createBitmap rejects a
        // zero width or height.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(fragment.puzzLayout.getWidth(), fragment.puzzLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        fragment.puzzLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Checks the colours at points given in the pieces' 800x800 space. */
    private void assertColors(Bitmap collage, int[] expected, int... points) {
        for (int i = 0; i < expected.length; i++) {
            // Multiplying before dividing keeps precision in integer maths: on a 400x400 collage,
            // the point (130,400) maps to pixel (65,200). Points must stay below 800, because 800
            // would map to the width itself, which is outside the bitmap. That is why edge checks
            // use 799.
            assertEquals("point " + i, Integer.toHexString(expected[i]), Integer.toHexString(collage.getPixel(
                    points[2 * i] * collage.getWidth() / 800, points[2 * i + 1] * collage.getHeight() / 800)));
        }
    }

    /**
     * The selector's first child holds the items, so position counts among that child's children.
     */
    private void clickItem(ViewGroup selector, int position) {
        ((ViewGroup) selector.getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void threePhotosFillTheFirstLayoutForTheirCount() throws Exception {
        start(RED, GREEN, BLUE);
        // Three columns are expected, left to right in the order the photos were given.
        assertColors(draw(), new int[]{RED, GREEN, BLUE}, 130, 400, 400, 400, 670, 400);
    }

    @Test
    public void pickingAnotherModelRebuildsThePieces() throws Exception {
        start(RED, GREEN);
        // Model 2 splits along a slant from (500,0) to (300,800).
        clickItem(fragment.puzzModelSelector, 1);
        // At y=720 the slant sits at x = 500 - 200*720/800 = 320, so (360,720) lies right of it
        // and is green. At y=80 it sits at 480, so (440,80) is red.
        assertColors(draw(), new int[]{RED, RED, GREEN, GREEN}, 440, 80, 100, 400, 360, 720, 700, 400);
    }

    @Test
    public void backgroundBorderAndCornerBarsRestyleTheGaps() throws Exception {
        start(RED, GREEN);
        // Tab 2 swaps the model selector for the seek bars.
        fragment.tabLayout.getTabAt(2).select();
        assertEquals(View.VISIBLE, fragment.puzzSeekBar.getVisibility());
        assertEquals(View.GONE, fragment.puzzModelSelector.getVisibility());
        // A corner of 80 rounds the pieces, so (12,12) shows the white background while (60,60)
        // stays inside the red piece.
        fragment.puzzSeekBar.seekBarPuzzCorner.setProgress(80);
        assertColors(draw(), new int[]{Color.WHITE, RED, RED}, 12, 12, 390, 400, 60, 60);
        // A border of 20 opens gaps at the outer edge and between the pieces, so (5,400) and
        // (390,400) turn white.
        fragment.puzzSeekBar.seekBarPuzzBorder.setProgress(20);
        assertColors(draw(), new int[]{Color.WHITE, Color.WHITE, RED, GREEN}, 5, 400, 390, 400, 100, 400, 420, 400);

        fragment.tabLayout.getTabAt(1).select();
        clickItem(fragment.puzzBgSelector, 1);
        // The chosen background now fills both the centre gap and the rounded corner.
        assertColors(draw(), new int[]{0xFF222222, 0xFF222222, RED}, 400, 400, 12, 12, 100, 400);
        // A new model keeps the border.
        clickItem(fragment.puzzModelSelector, 1);
        // Model 2's slant crosses x=400 at y=400, so that point lies in its gap and must still
        // show the chosen background.
        assertColors(draw(), new int[]{0xFF222222}, 400, 400);
    }

    @Test
    public void reselectingAPieceReplacesThatPhotoAlone() throws Exception {
        start(RED, GREEN);
        draw();
        // Tapping the right half selects that piece and shows the reselect button.
        tap(600, 400);
        View reselect = activity.findViewById(R.id.puzz_reselect);
        assertEquals(View.VISIBLE, reselect.getVisibility());
        reselect.performClick();
        // The button and the outline go at once, so a cancelled pick leaves neither.
        assertEquals(View.GONE, reselect.getVisibility());
        // The right edge shows the piece's own colour, so no outline is drawn over it.
        assertColors(draw(), new int[]{GREEN}, 799, 400);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.drarerix.camera.activity.PhotoSelectActivity", pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isforresult", false));
        // Only the tapped piece takes the new photo; the left one keeps red.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photo", photo(BLUE)));
        assertColors(draw(), new int[]{RED, BLUE}, 200, 400, 600, 400);
    }

    @Test
    public void onePhotoFillsBothPiecesAndEachCanBeReselected() throws Exception {
        start(RED);
        // With one photo, both pieces of the two-piece layout show it.
        assertColors(draw(), new int[]{RED, RED}, 200, 400, 600, 400);
        tap(200, 400);
        activity.findViewById(R.id.puzz_reselect).performClick();
        // The result goes straight to the fragment with request code 1. Only the left piece, the
        // one tapped, changes.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("photo", photo(BLUE)));
        assertColors(draw(), new int[]{BLUE, RED}, 200, 400, 600, 400);
    }

    private void tap(int x, int y) {
        View layout = fragment.puzzLayout;
        // Float division keeps sub-pixel positions in the same 800x800 space that assertColors
        // uses.
        float px = x * layout.getWidth() / 800f, py = y * layout.getHeight() / 800f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point with one timestamp form the tap.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
    }
}
