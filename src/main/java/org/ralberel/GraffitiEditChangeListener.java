package org.ralberel;

/**
 * Told when a finger goes down on the graffiti layer (drawing true) and when it lifts (false).
 */
public interface GraffitiEditChangeListener {

    void onEditChange(boolean drawing);
}
