package org.ralberel;

import android.content.Context;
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

/**
 * StickerFragment's save: writes the editor's photo as a JPEG at the chosen quality into the pictures folder,
 * reporting EDITSAVESTART before and EDITSAVEFINISH after to the screen. Runs on the "saveBitmap" queue.
 */
public class PhotoSaveTask implements Runnable {

    private final StickerFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhotoSaveTask(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        report(EditEvent.EDITSAVESTART);
        Context context = fragment.getContext();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            StickerFragment.sourceBitmap.compress(Bitmap.CompressFormat.JPEG,
                    PhotoQualitySettings.getQuality(context), out);
        } catch (IOException e) {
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
