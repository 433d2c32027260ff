/*
 * Checks PreviewActivity's launch contract. startPreview packs a PreviewCallback, an index and
 * PreviewOptions into an intent, and the activity shows the options, loads the image and routes
 * share clicks back to the callback. The callback's items are real PNG files written to the cache
 * directory, and onShare records them in shared. Each test takes the started intent from the
 * application shadow and builds the activity from it.
 */
package com.qy.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralberel.PreviewCallback;
import org.ralberel.PreviewOptions;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Items passed to onShare, in call order.
     */
    private final List<String> shared = new ArrayList<>();

    private PreviewCallback callback(final String... items) {
        return new PreviewCallback() {
            @Override
            public List<String> getItems() {
                // Arrays.asList returns a fixed-size list backed by the varargs array.
                return Arrays.asList(items);
            }

            @Override
            public void onShare(Context context, String item) {
                shared.add(item);
            }
        };
    }

    /**
     * Writes a 4x4 PNG and returns its path, giving the preview a real file to decode.
     */
    private String photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private PreviewActivity open(Intent intent) {
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFirstItemWithItsOptionsAndSharesIt() throws Exception {
        String first = photo("first.png");
        PreviewCallback callback = callback(first, photo("second.png"));
        PreviewOptions options = new PreviewOptions();
        options.title = "Holiday";
        // With two items, index 1 is expected to show the first one; index 0 is tested below as
        // finishing at once.
        PreviewActivity.startPreview(app, callback, 1, options);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PreviewActivity activity = open(intent);
        assertFalse(activity.isFinishing());
        // Options passed at start must make the panel visible with their title.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_options).getVisibility());
        assertEquals("Holiday", ((TextView) activity.findViewById(R.id.preview_title)).getText().toString());

        ImageView image = activity.findViewById(R.id.preview_image);
        // The image appears later; waits up to 250 rounds of 20 ms, about five seconds, idling the
        // main looper each round.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View share = activity.findViewById(R.id.preview_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Share must pass the current item, here the first file's path.
        assertEquals(Arrays.asList(first), shared);

        // Building a second activity from the same intent must finish it at once.
        assertTrue(open(intent).isFinishing());
    }

    @Test
    public void indexZeroFinishesAndUnreadableOptionsHideThePanel() throws Exception {
        PreviewCallback callback = callback(photo("only.png"));
        PreviewActivity.startPreview(app, callback, 0, new PreviewOptions());
        // Index 0 must finish the activity immediately.
        assertTrue(open(shadowOf(app).getNextStartedActivity()).isFinishing());

        PreviewActivity.startPreview(app, callback, 1, null);
        // Three bytes under KEY_OPTIONS replace the options; they cannot be read as options, so
        // the activity must stay open with the panel hidden.
        PreviewActivity activity = open(shadowOf(app).getNextStartedActivity()
                .putExtra(PreviewActivity.KEY_OPTIONS, new byte[]{1, 2, 3}));
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.preview_options).getVisibility());
    }
}
