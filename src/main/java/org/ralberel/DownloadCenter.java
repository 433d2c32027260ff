package org.ralberel;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads store zips on worker threads: each goes to its path, is checked against its MD5 and
 * unpacked beside it (the path without ".zip"); the callback hears of progress and the end on the
 * main thread. A key's state is -1 idle, 1 downloading, 2 stopping (idle again once the end is told).
 */
public class DownloadCenter {
    private static final int RUNNING = 1;
    private static final int STOPPING = 2;
    private static final DownloadCenter INSTANCE = new DownloadCenter();
    private final Map<String, Integer> states = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }

    public int getState(String key) {
        Integer state = states.get(key);
        return state == null ? -1 : state;
    }

    public void stop(String key) {
        states.replace(key, RUNNING, STOPPING);
    }

    public boolean isDownloaded(String path, DownloadTask task) {
        File file = new File(path);
        return file.isFile() && task.getFileMd5().equalsIgnoreCase(md5(file)) && unpacked(path).isDirectory();
    }

    /** resume keeps the bytes at path and asks for the rest; restart allows starting over when the server cannot resume. */
    public void download(final String key, final int retries, final String path, final DownloadTask task,
                         final boolean resume, final boolean restart, final PosterDownloadCallback callback) {
        if (states.putIfAbsent(key, RUNNING) != null) {
            return;
        }
        new Thread(() -> {
            String error;
            int attempt = 0;
            do {
                try {
                    fetch(key, path, task, resume || attempt > 0, restart, callback);
                    error = null;
                } catch (IOException e) {
                    error = String.valueOf(e);
                }
            } while (error != null && attempt++ < retries);
            final String msg = error;
            handler.post(() -> {
                if (states.remove(key) == STOPPING) {
                    callback.onStop();
                } else if (msg != null) {
                    callback.onError(msg);
                } else {
                    callback.onFinish();
                }
            });
        }).start();
    }

    private void fetch(String key, String path, DownloadTask task, boolean resume, boolean restart,
                       final PosterDownloadCallback callback) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        if (!resume) {
            file.delete();
        }
        long offset = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(RequestPresenter.storeUrl(task.getUrl())).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        int code = connection.getResponseCode();
        if (code == 200 && offset > 0) {
            if (!restart) {
                throw new IOException("the server cannot resume " + key);
            }
            offset = 0;
        } else if (code != 200 && code != 206) {
            throw new IOException("HTTP " + code);
        }
        task.downloaded = offset;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (states.get(key) != RUNNING) {
                    return;
                }
                out.write(buffer, 0, n);
                task.downloaded += n;
                task.progress = (int) (100 * task.downloaded / Math.max(1, task.getFileLength()));
                handler.post(() -> {
                    if (getState(key) == RUNNING) {
                        callback.onProgress();
                    }
                });
            }
        }
        if (states.get(key) != RUNNING) {
            return;
        }
        if (!task.getFileMd5().equalsIgnoreCase(md5(file))) {
            file.delete();
            throw new IOException("MD5 mismatch for " + key);
        }
        unzip(file, unpacked(path));
    }

    private static File unpacked(String path) {
        return new File(path.replaceFirst("\\.zip$", ""));
    }

    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[4096];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
