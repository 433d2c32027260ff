package org.ralberel;

/** Receives the collage's border and corner bar values. */
public interface OnPuzzSeekBarChangeListener {

    void onBorderChanged(int border);

    void onCornerChanged(int corner);
}
