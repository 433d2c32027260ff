/*
 * Lists the files under the sticker asset folder, copies each one not yet present into a folder of
 * the same name under the app's files directory, and hands every copy's absolute path to the
 * attached view. Without an attached view loadData does nothing. The work runs on the calling
 * thread, with showLoading before it and hideLoading, then showStickers, after.
 */
package org.ralberel;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.drarerix.camera.beans.StickerItem;
import com.ohm.beauty.camera.BeautyCameraApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the stickers of assets/sticker, each copied once into the app's files so that it has a path.
 */
public class StickerPresenter {

    private static final String ASSET_DIR = "sticker";

    private StickerDataView view;

    public void attachView(StickerDataView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        view.showLoading();
        List<StickerItem> items = new ArrayList<>();
        Context context = BeautyCameraApp.getInstance();
        AssetManager assets = context.getAssets();
        File dir = new File(context.getFilesDir(), ASSET_DIR);
        try {
            String[] names = assets.list(ASSET_DIR);
            dir.mkdirs();
            for (String name : names) {
                File file = new File(dir, name);
                // An existing file is kept as it is, so each sticker is copied at most once across
                // calls.
                if (!file.exists()) {
                    try (InputStream in = assets.open(ASSET_DIR + "/" + name);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the stream, which ends the loop; until
                        // then each pass copies up to 8192 bytes.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                items.add(new StickerItem(file.getAbsolutePath()));
            }
        } catch (IOException e) {
            // On an I/O failure the items gathered so far are still shown; a failed listing gives
            // an empty list.
            Log.e("StickerPresenter", "stickers not loaded", e);
        }
        view.hideLoading();
        view.showStickers(items);
    }
}
