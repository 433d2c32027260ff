/*
 * Runs as a Runnable away from the screen. It reports that saving has started, compresses the
 * fragment's static source bitmap into a new timestamped file in the public Pictures folder, and
 * then reports that saving has finished. Both reports are posted to the main Looper, so the proxy
 * is only called on the UI thread.
 */
package org.ralberel;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.EditPictureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes the editor's photo as a JPEG at the chosen quality into the pictures folder, reporting to the screen. */
public class PhotoSaveTask implements Runnable {

    private final StickerFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhotoSaveTask(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        report(EditEvent.EDITSAVESTART);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures folder when it is absent; when the folder already exists, this call
        // changes nothing.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality comes from PhotoQualitySettings and is 100 unless another value has been
            // saved.
            StickerFragment.sourceBitmap.compress(Bitmap.CompressFormat.JPEG,
                    PhotoQualitySettings.getQuality(fragment.getContext()), out);
        } catch (IOException e) {
            // A failed write is only logged here. EDITSAVEFINISH is still reported below.
            Log.e("PhotoSaveTask", "saving " + file, e);
        }
        report(EditEvent.EDITSAVEFINISH);
    }

    private void report(final EditEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EditPictureView.getProxy(fragment).onEditEvent(event);
            }
        });
    }
}
