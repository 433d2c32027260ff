package org.ralberel;

/**
 * Told when the photo in one of the poster's slots is replaced.
 */
public interface OnPhotoChangeListener {
    void onPhotoChanged(int index, String path);
}
