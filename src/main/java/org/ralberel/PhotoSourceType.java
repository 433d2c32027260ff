package org.ralberel;

/** Where the edited photo came from. */
public enum PhotoSourceType {
    ALBUM
}
