package org.ralberel;

/**
 * Where the edited photo came from; PhotoEditActivity sends it as its ordinal.
 */
public enum PhotoSourceType {
    ALBUM
}
