package org.ralberel;

import com.drarerix.camera.beans.PosterTempleteItem;

import java.util.List;

/**
 * A screen that PosterTempletePresenter reports to, on the main thread.
 */
public interface PosterTempleteView {
    void onLoadStarted();

    void onTempletesLoaded(List<PosterTempleteItem> models);

    void onLoadFailed();
}
