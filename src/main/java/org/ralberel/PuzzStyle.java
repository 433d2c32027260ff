package org.ralberel;

/** A collage background: the colour around and between the pieces. */
public class PuzzStyle {

    public final int backgroundColor;

    public PuzzStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
