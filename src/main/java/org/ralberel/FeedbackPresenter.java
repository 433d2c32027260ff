/*
 * submit() sends a feedback entry on a new thread with a blocking HTTP POST, then goes back to the
 * main looper to show a toast. The activity is finished only when the POST succeeded, so after a
 * failure the user stays on the screen and can send again.
 */
package org.ralberel;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drarerix.camera.beans.AppEntity;
import com.drarerix.camera.widgets.setting.FeedBackActivity;
import com.ohm.beauty.camera.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts the feedback as JSON to the store server's /api/feedback off the main thread; toasts the outcome. */
public class FeedbackPresenter {

    private final FeedBackActivity activity;

    public FeedbackPresenter(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void submit(AppEntity.Feedback feedback) {
        new Thread(() -> {
            boolean sent = post(feedback);
            // Toasts and finish() must run on the main thread, so the result is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(activity, sent ? R.string.feedback_sent : R.string.feedback_failed,
                        Toast.LENGTH_SHORT).show();
                if (sent) {
                    activity.finish();
                }
            });
        }).start();
    }

    private boolean post(AppEntity.Feedback feedback) {
        try {
            // The body is a JSON object with the fields "content" and "contact", encoded as UTF-8.
            byte[] body = new JSONObject().put("content", feedback.content).put("contact", feedback.contact)
                    .toString().getBytes("UTF-8");
            URL url = new URL(RequestPresenter.storeUrl("https://api.store.example/api/feedback"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getResponseCode() waits for the server's reply on this worker thread.
            int code = connection.getResponseCode();
            connection.disconnect();
            // Any 2xx status counts as sent: 204 gives true, and 302 gives false.
            return code / 100 == 2;
        } catch (Exception e) {
            // Any failure, including one from the network or from building the JSON, counts as not
            // sent.
            return false;
        }
    }
}
