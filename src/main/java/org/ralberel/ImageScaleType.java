package org.ralberel;

/**
 * How MagicImageView fits its bitmap into the view.
 */
public enum ImageScaleType {
    CENTER_INSIDE
}
