/*
 * Exercises the poster store screens under Robolectric against a local StoreServer serving the
 * stubs/data folder. The server starts once for the class, and the app gets its address through
 * the store.url system property. Each test sets that property before building an activity, because
 * it is process-wide and some tests point it elsewhere. Loading and downloads run on worker
 * threads, so tests call waitFor to idle the main looper until a view or bean reaches the expected
 * state.
 */
package com.drarerix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarerix.camera.beans.store.StoreItemBean;
import com.ohm.beauty.camera.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralberel.PathUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
     */
    private static StoreServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StoreServer(Paths.get("stubs/data"), 0);
        url = server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the store works on worker threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idling and a 10 ms sleep, about ten seconds. The condition is
        // checked before each round, so a state that already holds costs nothing.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checking once more after the loop makes a timeout fail the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(View bar) {
        // The bar's first child is read as its title.
        return ((TextView) ((ViewGroup) bar).getChildAt(0)).getText().toString();
    }

    @Test
    public void categoryGridFillsAndOpensItsPosters() throws Exception {
        System.setProperty("store.url", url);
        StorePosterCategoryListActivity activity = Robolectric.setupActivity(StorePosterCategoryListActivity.class);
        RecyclerView grid = activity.findViewById(R.id.i6);
        // Two category tiles are expected. The second carries id 2 and name Simple into the detail
        // list.
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StorePosterDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("posterCategoryId"));
        assertEquals("Simple", next.getStringExtra("posterName"));
    }

    @Test
    public void serverDownShowsTheErrorState() throws Exception {
        // Starting and then stopping a server yields an address nothing listens on, so the
        // requests fail.
        StoreServer down = new StoreServer(Paths.get("stubs/data"), 0);
        System.setProperty("store.url", down.start());
        down.stop();
        StorePosterCategoryListActivity activity = Robolectric.setupActivity(StorePosterCategoryListActivity.class);
        ViewGroup state = activity.findViewById(R.id.hx);
        // On failure, child 1 of hx is expected to show while grid i6 is hidden.
        waitFor(() -> state.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.i6).getVisibility());
    }

    @Test
    public void selectCheckDownloadStopResume() throws Exception {
        System.setProperty("store.url", url);
        Intent intent = new Intent().putExtra("posterCategoryId", "1").putExtra("posterName", "Holiday");
        StorePosterDetailListActivity activity = Robolectric.buildActivity(StorePosterDetailListActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.ic);
        waitFor(() -> grid.getChildCount() == 4);
        List<StoreItemBean> posters = StorePosterDetailListActivity.getPosters(activity);
        View bar = activity.findViewById(R.id.id);

        // Clicking i9 shows ia and the bar. Each checked poster then updates the bar's title with
        // the count.
        activity.findViewById(R.id.i9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ia).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        grid.getChildAt(0).findViewById(R.id.store_item_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posters.get(0).isChecked());
        assertEquals("Download 1", title(bar));

        // Select-all leaves the locked (level 1) poster out.
        activity.findViewById(R.id.ia).performClick();
        assertEquals("Download 3", title(bar));
        assertFalse(posters.get(2).isChecked());

        // The downloads start against a server that never answers, so the second tap stops them for sure;
        // closing it ends their requests. The third tap resumes them from the real server.
        ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        // The socket is bound with a backlog of 10 but never accepts, so connections queue and get
        // no reply.
        System.setProperty("store.url", "http://127.0.0.1:" + silent.getLocalPort());
        bar.performClick();
        bar.performClick();
        System.setProperty("store.url", url);
        silent.close();
        // The stopped downloads are expected to appear in getDownloadStates, keyed by each checked
        // poster's file MD5.
        waitFor(() -> StorePosterDetailListActivity.getDownloadStates().keySet().containsAll(Arrays.asList(
                posters.get(0).getFileMd5(), posters.get(1).getFileMd5(), posters.get(3).getFileMd5())));
        assertEquals("Paused, tap to resume", title(bar));
        // The third tap resumes against the real server. Poster 2 stays undownloaded, and a
        // puzzinfo.json must exist under poster/102.
        bar.performClick();
        waitFor(() -> posters.get(0).isDownLoaded() && posters.get(1).isDownLoaded() && posters.get(3).isDownLoaded());
        assertEquals("Downloaded", title(bar));
        assertFalse(posters.get(2).isDownLoaded());
        assertTrue(new File(PathUtils.getPath("poster/102/puzzinfo.json")).isFile());
        assertEquals("Downloaded", text(grid.getChildAt(1), R.id.store_item_state));
        // Clicking a downloaded poster opens the picker, passing its photo count as number and its
        // id.
        grid.getChildAt(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("number", 0));
        assertEquals(102, pick.getIntExtra("id", 0));
        activity.findViewById(R.id.ia).performClick();
        activity.findViewById(R.id.ia).performClick();
        assertEquals(3, StorePosterDetailListActivity.getDownloadedCount(activity));
    }

    @Test
    public void downloadedPosterForThePhotosOpensTheCollage() throws Exception {
        System.setProperty("store.url", url);
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg"));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_photos", photos);
        // With two photos passed in the bundle, hw is expected to show 2P and the grid to list
        // three posters.
        Intent intent = new Intent().putExtra("bundle", bundle);
        StorePosterDetailListActivity activity = Robolectric.buildActivity(StorePosterDetailListActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.ic);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("2P", text(activity.getWindow().getDecorView(), R.id.hw));
        activity.findViewById(R.id.i9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<StoreItemBean> posters = StorePosterDetailListActivity.getPosters(activity);
        grid.getChildAt(0).findViewById(R.id.store_item_check).performClick();
        activity.findViewById(R.id.id).performClick();
        waitFor(() -> posters.get(0).isDownLoaded());
        // Poster 0's file is on the device before the grid marks it: the poster after it still downloads.
        posters.get(0).setDownLoaded(false);
        grid.getChildAt(2).findViewById(R.id.store_item_check).performClick();
        activity.findViewById(R.id.id).performClick();
        waitFor(() -> posters.get(2).isDownLoaded());
        grid.getChildAt(1).performClick();
        // Poster 1 was never downloaded, so clicking it starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        grid.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzActivity.class.getName(), next.getComponent().getClassName());
        // A downloaded poster opens PuzzActivity directly, passing the bundle's photos and poster
        // id 202.
        assertEquals(photos, next.getStringArrayListExtra(PuzzActivity.EXTRA_PHOTOS));
        assertEquals(202, next.getIntExtra(PuzzActivity.EXTRA_ID, 0));
    }
}
