package com.drarerix.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralberel.DrawableStickerItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private StickerView view;
    private final List<Boolean> editStates = new ArrayList<>();
    private final List<String> tappedTexts = new ArrayList<>();

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        view.setShowIcons(true);
        view.setConstrained(true);
        view.setOnEditChangeListener(editStates::add);
        view.setOnStickerOperationListener(tappedTexts::add);
        view.layout(0, 0, 300, 300);
    }

    private boolean touch(int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private Bitmap rendered() {
        Bitmap out = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.drawStickers(new Canvas(out));
        return out;
    }

    @Test
    public void addedStickerIsCentredDraggedWithinTheViewAndDeletedByItsIcon() {
        Bitmap red = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.addSticker(new DrawableStickerItem(new BitmapDrawable(view.getResources(), red)));
        // A third of the shorter side (100 px), centred: 100..200.
        assertEquals(Color.RED, rendered().getPixel(150, 150));
        assertEquals(0, rendered().getPixel(90, 150));
        // The top-right (flip) icon is inert while flipping is off; the touch, beside the sticker,
        // is left to the holder (pan and zoom).
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 100));

        // Dragged far out, its centre stops at the view's corner.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 150, 150));
        touch(MotionEvent.ACTION_MOVE, 900, 900);
        touch(MotionEvent.ACTION_UP, 900, 900);
        assertEquals(Color.RED, rendered().getPixel(295, 295));
        assertEquals(0, rendered().getPixel(240, 240));
        // Only the first change of the round is reported.
        assertEquals(1, editStates.size());

        // The top-left icon deletes it.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 250, 250));
        assertEquals(0, view.getStickerCount());
    }

    @Test
    public void textStickerTakesNewColourAndADragIsNoTap() {
        view.setTextColor(Color.BLUE);
        view.addText("Hi");
        view.setTextColor(Color.GREEN);
        int[] pixels = new int[300 * 300];
        rendered().getPixels(pixels, 0, 300, 0, 0, 300, 300);
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.GREEN));
        assertFalse(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.BLUE));

        // A drag is no tap; ending the round drops the stickers and re-arms the edit report.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 160, 150);
        touch(MotionEvent.ACTION_UP, 160, 150);
        assertEquals(0, tappedTexts.size());
        view.finishEdit();
        view.setStartEdit(false);
        assertEquals(0, view.getStickerCount());
        view.addText("again");
        assertEquals("[true, true]", editStates.toString());
    }
}
