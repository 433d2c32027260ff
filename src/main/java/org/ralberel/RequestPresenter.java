/*
 * Runs a GET on a new thread for each request, then posts the outcome to the main looper, where
 * the view attached at delivery time gets either onRequestError, or onRequestSuccess followed by
 * onRequestComplete. Requests are not queued or cancelled, so overlapping ones report in the order
 * they finish.
 */
package org.ralberel;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a store URL on a worker thread and reports to the attached RequestView on the main
 * thread. A view detached meanwhile gets nothing.
 */
public class RequestPresenter {
    private static final String HOST = "https://api.store.example";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile because the view is set from the main thread but read both on the calling thread
     * and in the posted callback.
     */
    private volatile RequestView view;

    /** The store host, pointed elsewhere by the system property store.url. */
    public static String storeUrl(String url) {
        // Only URLs starting with HOST are rewritten, by swapping that prefix; with the property
        // set to P, HOST + "/list" becomes P + "/list", and other URLs pass through unchanged.
        return url.startsWith(HOST) ? System.getProperty("store.url", HOST) + url.substring(HOST.length()) : url;
    }

    public void attachView(RequestView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void request(final String url) {
        // onRequestStart is sent only if a view is attached at call time, while the outcome goes
        // to whichever view is attached later.
        if (view != null) {
            view.onRequestStart();
        }
        // Network I/O must stay off the main thread; the results travel out of the thread through
        // the final copies below.
        new Thread(() -> {
            String body = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(storeUrl(url)).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Any status other than 200 becomes an error such as "HTTP 404", and its body is
                // never read.
                if (connection.getResponseCode() != 200) {
                    error = "HTTP " + connection.getResponseCode();
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The body is collected in 8 KB chunks and decoded as UTF-8; an empty body
                    // still counts as success, because the result is "" rather than null.
                    body = out.toString("UTF-8");
                }
            } catch (Exception e) {
                // Timeouts, bad URLs and I/O failures all become the exception's string form.
                error = String.valueOf(e);
            }
            final String result = body;
            final String msg = error;
            handler.post(() -> {
                // The view is read again at delivery, so a view detached while the request was
                // running is skipped.
                RequestView target = view;
                if (target == null) {
                    return;
                }
                // A null body means failure, and error is then always set.
                if (result == null) {
                    target.onRequestError(msg);
                } else {
                    target.onRequestSuccess(result);
                    target.onRequestComplete();
                }
            });
        }).start();
    }
}
