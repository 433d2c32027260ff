/*
 * attachView should come before loadTempletes. That method calls onLoadStarted on the calling
 * thread, then scans and parses on a new thread, sorts, and posts the list through a main-Looper
 * handler. detachView clears the view, so a list that arrives afterwards is dropped.
 */
package org.ralberel;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.drarerix.camera.beans.PosterTempleteItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the downloaded posters (each unpacked folder under PathUtils' "poster") on a worker thread
 * and hands them, ordered by puzzId, to the attached view on the main thread. An unreadable poster
 * is left out.
 */
public class PosterTempletePresenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile PosterTempleteView view;

    public void attachView(PosterTempleteView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadTempletes() {
        if (view != null) {
            view.onLoadStarted();
        }
        new Thread(() -> {
            List<PosterTempleteItem> items = new ArrayList<>();
            // listFiles returns null when the folder is missing or cannot be read, and the loop
            // then treats that as no posters.
            File[] dirs = new File(PathUtils.getPath("poster")).listFiles(File::isDirectory);
            for (File dir : dirs == null ? new File[0] : dirs) {
                try {
                    // A folder without templet.png still yields a poster, with a null template
                    // path.
                    File templet = new File(dir, "templet.png");
                    items.add(new PosterTempleteItem(read(new File(dir, "puzzinfo.json")),
                            templet.isFile() ? templet.getPath() : null));
                } catch (Exception e) {
                    // Any exception while reading a folder, such as malformed JSON or a missing
                    // key, drops just that folder and logs it.
                    Logger.debug("PosterTempletePresenter", dir + ": " + e);
                }
            }
            // Integer.compare avoids the overflow that subtracting ids could cause.
            // Collections.sort is stable, so equal puzzIds keep their scan order.
            Collections.sort(items, (a, b) -> Integer.compare(a.getPuzzInfo().puzzId, b.getPuzzInfo().puzzId));
            handler.post(() -> {
                if (view != null) {
                    view.onTempletesLoaded(items);
                }
            });
        }).start();
    }

    private static PuzzInfo read(File file) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        PuzzInfo info = new PuzzInfo();
        // getInt and getJSONArray throw JSONException for a missing or non-numeric key, so any of
        // these five keys can cause the poster to be skipped.
        info.width = json.getInt("width");
        info.height = json.getInt("height");
        info.photoCount = json.getInt("photoCount");
        info.puzzId = json.getInt("puzzId");
        JSONArray slots = json.getJSONArray("slots");
        for (int i = 0; i < slots.length(); i++) {
            JSONArray s = slots.getJSONArray(i);
            // Each slot is [left, top, width, height] and becomes a Rect whose right is left plus
            // width and whose bottom is top plus height. For example, [10, 20, 100, 50] gives
            // Rect(10, 20, 110, 70).
            info.slots.add(new Rect(s.getInt(0), s.getInt(1), s.getInt(0) + s.getInt(2), s.getInt(1) + s.getInt(3)));
        }
        return info;
    }
}
