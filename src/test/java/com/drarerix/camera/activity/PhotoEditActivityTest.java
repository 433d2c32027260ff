/*
 * Drives the real PhotoEditActivity and its StickerFragment under Robolectric with native
 * graphics, each test opening a 60×120 solid red PNG through the editor's own start methods.
 * Helpers click views and then drain the main looper, so each assertion sees the state after
 * posted work has run. Results are checked by pixels: the shown bitmap, the static
 * StickerFragment.sourceBitmap, which the tests show holds the confirmed photo, and the photo
 * pixel under a screen point.
 */
package com.drarerix.camera.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;
import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.OverlayView;
import com.ohm.beauty.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralberel.EditFunctionMode;
import org.ralberel.NamedTaskQueue;
import org.ralberel.PhotoQualitySettings;
import org.ralberel.PhotoSourceType;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The editor's jobs, through the real PhotoEditActivity and StickerFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    /**
     * Opaque red with unequal channels, so grey() is false for it and any filter that mixes the
     * channels shows up.
     */
    private static final int RED = Color.rgb(200, 60, 30);

    private ActivityController<PhotoEditActivity> controller;
    private PhotoEditActivity activity;
    private StickerFragment fragment;

    /**
     * A status below zero starts the editor without one; otherwise the value is passed as the mode
     * to open, an EditFunctionMode ordinal in the status test. The intent is read from the
     * caller's shadow instead of being launched, so a controller can be built from it.
     */
    private Intent editIntent(int status) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        if (status < 0) {
            PhotoEditActivity.startEdit(caller, file.getPath(), PhotoSourceType.ALBUM);
        } else {
            PhotoEditActivity.startEditWithStatus(caller, file.getPath(), PhotoSourceType.ALBUM, status);
        }
        return shadowOf(caller).getNextStartedActivity();
    }

    private void open(int status) throws Exception {
        controller = Robolectric.buildActivity(PhotoEditActivity.class, editIntent(status)).setup();
        activity = controller.get();
        // The editor is expected to hold the StickerFragment as its first fragment; the cast fails
        // otherwise.
        fragment = (StickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        idle();
    }

    private void idle() {
        // Runs every task now due on the paused main looper; delayed tasks stay queued, which is
        // why wait600 exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    private void tap(int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /**
     * The photo view's current bitmap; the cast fails if its drawable is not a BitmapDrawable.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) OverlayView.getPhotoImageView(fragment.overlayView).getDrawable()).getBitmap();
    }

    private void pickFilter(int position) {
        ((RecyclerView) activity.findViewById(R.id.ks)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * True when red, green and blue are equal: a grey pixel passes, RED (200, 60, 30) does not.
     */
    private static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    /**
     * Sends down, an optional move and up to the overlay, all at time zero. When toX equals x no
     * move is sent, so drag(160, 130, 160, 130) is a tap.
     */
    private void drag(float x, float y, float toX, float toY) {
        View overlay = fragment.overlayView;
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x) overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    private int photoPixelUnder(float x, float y) {
        // Maps through the photo as shown: whole, fitted in the area, with bands beside a tall photo.
        Matrix toPhoto = new Matrix();
        // Inverting the photo view's image matrix maps view coordinates back into bitmap
        // coordinates.
        OverlayView.getPhotoImageView(fragment.overlayView).getImageMatrix().invert(toPhoto);
        float[] point = {x, y};
        toPhoto.mapPoints(point);
        // Reads from sourceBitmap, not the view, so the check is on the confirmed photo; the point
        // is truncated to ints and one outside the bitmap throws.
        return StickerFragment.sourceBitmap.getPixel((int) point[0], (int) point[1]);
    }

    @Test
    public void opensPhotoInFilterModeAndEachTabSwitchesTheMode() throws Exception {
        open(-1);
        assertEquals(RED, shown().getPixel(5, 5));
        // A zoomed and panned photo comes back to its place when the mode changes.
        View overlay = fragment.overlayView;
        // The overlay is scaled and moved so the mode switches can be seen to undo it; only the
        // translation is checked at the end.
        overlay.setScaleX(2);
        overlay.setScaleY(2);
        overlay.setTranslationX(40);
        // tabs[i] and groups[i] belong to EditFunctionMode.values()[i]; the first tab is not
        // tapped, being the mode the editor opens in.
        int[] tabs = {R.id.yi, R.id.yk, R.id.fe, R.id.ym, R.id.yo};
        int[] groups = {R.id.ks, R.id.ky, R.id.kz, R.id.kr, R.id.kq};
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) tap(tabs[i]);
            assertEquals(EditFunctionMode.values()[i], StickerFragment.getFunctionMode(fragment));
            for (int group : groups) {
                // Exactly one group, the one for the current mode, is visible after each switch.
                assertEquals(group == groups[i], activity.findViewById(group).getVisibility() == View.VISIBLE);
            }
        }
        assertEquals(0f, overlay.getTranslationX(), 0f);
    }

    @Test
    public void backShowsTheMenuWhoseCancelKeepsAndConfirmClosesTheEditor() throws Exception {
        open(-1);
        // R.id.oq shows the leave menu; its kg button dismisses it and the editor stays open.
        tap(R.id.oq);
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.getWindow().getDecorView(), R.id.kg);
        assertFalse(menu.isShowing());
        assertFalse(activity.isFinishing());
        // Back shows the same dialog object again.
        activity.onBackPressed();
        assertTrue(menu.isShowing());
        // The menu's kh button finishes the editor.
        click(menu.getWindow().getDecorView(), R.id.kh);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the editor leaves the static sourceBitmap null.
        assertEquals(null, StickerFragment.sourceBitmap);
    }

    @Test
    public void filterChangesThePhotoOnlyWhenConfirmed() throws Exception {
        open(-1);
        View bar = activity.findViewById(R.id.ku);
        pickFilter(1);
        // A picked filter changes the shown photo at once, before any confirm.
        assertTrue(grey(shown().getPixel(5, 5)));
        click(bar, R.id.abv_cancel);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(RED, shown().getPixel(5, 5));
        // Cancel hides the bar and puts the red photo back in the view, and sourceBitmap was never
        // changed.
        assertEquals(RED, StickerFragment.sourceBitmap.getPixel(5, 5));
        pickFilter(1);
        click(bar, R.id.abv_confirm);
        // Only confirm writes the filtered photo into sourceBitmap.
        assertTrue(grey(StickerFragment.sourceBitmap.getPixel(5, 5)));
    }

    @Test
    public void saveWritesTheEditedPhotoAsJpegAtTheChosenQuality() throws Exception {
        open(-1);
        // Quality 60 is set first and used again below to build the expected JPEG bytes.
        PhotoQualitySettings.setQuality(activity, 60);
        // The worker waits until the tap's idle() is over, so that its events reach the loop below.
        NamedTaskQueue queue = NamedTaskQueue.get("saveBitmap");
        Semaphore tapped = new Semaphore(0);
        // The semaphore starts with no permits, so this first task blocks the save worker until
        // release is called after the tap.
        queue.post(tapped::acquireUninterruptibly);
        tap(R.id.or);
        tapped.release();
        CountDownLatch saved = new CountDownLatch(1);
        // The latch is counted down by a task posted behind the save, and the test waits up to 10
        // seconds for it.
        queue.post(saved::countDown);
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        View loading = activity.findViewById(R.id.ga);
        // Runs main-looper tasks one at a time, at most 20, until the loading view shows; a full
        // idle() here could also run the hide and miss the visible state.
        for (int i = 0; i < 20 && loading.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Draining the rest of the queue hides the loading view again.
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        // The first file in the public Pictures folder is taken as the saved picture.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Compressing sourceBitmap at quality 60 gives the bytes the file must match exactly.
        StickerFragment.sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 60, expected);
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void statusOpensItsModeAndANewIntentWithoutStatusChangesNothing() throws Exception {
        // The graffiti mode's ordinal is passed as the status.
        open(EditFunctionMode.MODE_FUNCTION_GRAFFITI.ordinal());
        // Delayed work posted when the editor opens runs before the mode is read.
        wait600();
        assertEquals(EditFunctionMode.MODE_FUNCTION_GRAFFITI, StickerFragment.getFunctionMode(fragment));
        // A new intent with no status must leave the mode at graffiti.
        controller.newIntent(editIntent(-1));
        wait600();
        assertEquals(EditFunctionMode.MODE_FUNCTION_GRAFFITI, StickerFragment.getFunctionMode(fragment));
    }

    private void wait600() {
        // Moves the looper clock 600 ms forward, running the tasks that fall due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void stickerIsAddedDraggedAndDrawnIntoThePhotoOnConfirm() throws Exception {
        open(-1);
        // R.id.fe switches to the mode whose group is R.id.kz; the first child of that group's
        // first child is clicked to add a sticker.
        tap(R.id.fe);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.kz)).getChildAt(0)).getChildAt(0).performClick();
        idle();
        // Drags from (160, 130), where the added sticker is expected, to (140, 60).
        drag(160, 130, 140, 60);
        tap(R.id.abv_confirm);
        // After confirm the photo under the drop point is no longer red while a point lower down
        // stays red, so the sticker was moved and then drawn into the photo.
        assertNotEquals(RED, photoPixelUnder(140, 60));
        assertEquals(RED, photoPixelUnder(140, 200));
    }

    private String tapText() {
        // Taps (160, 130) to open the editor for the text there, and returns what its input field
        // holds.
        drag(160, 130, 160, 130);
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.function_editor_input)).getText().toString();
    }

    private void type(String text) {
        // Types into the latest dialog's input and confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.function_editor_input)).setText(text);
        click(dialog.getWindow().getDecorView(), R.id.function_editor_confirm);
    }

    @Test
    public void textModeAddsTheDefaultTextWhichTappingAndTypingChange() throws Exception {
        open(-1);
        tap(R.id.yk);
        // R.string.e_ is the text expected in a new text sticker, and again after an empty text is
        // typed.
        String text = activity.getString(R.string.e_);
        assertEquals(text, tapText());
        type("Hello to the whole wide world");
        assertEquals("Hello to the whole wide world", tapText());
        type("");
        assertEquals(text, tapText());
    }

    @Test
    public void graffitiStrokeLandsInThePhotoOnConfirmAndNotOnCancel() throws Exception {
        open(-1);
        tap(R.id.ym);
        // A horizontal stroke at y 40 from x 110 to 210, whose middle is x 160.
        drag(110, 40, 210, 40);
        tap(R.id.abv_cancel);
        // Cancel drops the stroke, so the photo under its middle stays red.
        assertEquals(RED, photoPixelUnder(160, 40));
        drag(110, 40, 210, 40);
        tap(R.id.abv_confirm);
        assertNotEquals(RED, photoPixelUnder(160, 40));
        // y 90 is away from the stroke and stays red, so the stroke was drawn where it was made.
        assertEquals(RED, photoPixelUnder(160, 90));
    }

    @Test
    public void adjustSliderChangesThePhotoOnConfirmAndCropResultComesBack() throws Exception {
        open(-1);
        tap(R.id.yo);
        ((SeekBar) activity.findViewById(R.id.adjust_brightness)).setProgress(160);
        tap(R.id.abv_confirm);
        assertTrue(Color.red(StickerFragment.sourceBitmap.getPixel(5, 5)) > 230);
        tap(R.id.adjust_crop);
        // The crop button starts PhotoCropActivity for a result.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap cropped = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // sourceBitmap is set before RESULT_OK is delivered, since the editor reloads it on that
        // result; the shown bitmap must then be this one.
        StickerFragment.setSourceBitmap(cropped);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        assertEquals(cropped, shown());
    }
}
