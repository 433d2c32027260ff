package com.drarerix.camera.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.drarerix.camera.beans.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralberel.StickerController;
import org.ralberel.StickerDataView;
import org.ralberel.StickerPresenter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerHorizontalGroupTest {

    @Test
    public void shippedStickersReachTheRowAndATapHandsOnTheirFile() {
        StickerHorizontalGroup row = new StickerHorizontalGroup(RuntimeEnvironment.getApplication());
        StickerPresenter presenter = new StickerPresenter();
        presenter.attachView(new StickerDataView() {
            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showStickers(List<StickerItem> items) {
                row.setData(items);
            }
        });
        presenter.loadData();
        StickerController controller = new StickerController(RuntimeEnvironment.getApplication());
        List<String> chosen = new ArrayList<>();
        controller.setOnStickerListener(chosen::add);
        row.setOnItemClickListener(controller::select);
        ViewGroup strip = (ViewGroup) row.getChildAt(0);
        assertEquals(4, strip.getChildCount());
        strip.getChildAt(3).performClick();
        assertEquals(1, chosen.size());
        Bitmap sticker = BitmapFactory.decodeFile(chosen.get(0));
        assertNotNull(sticker);
        assertEquals(64, sticker.getWidth());
    }
}
