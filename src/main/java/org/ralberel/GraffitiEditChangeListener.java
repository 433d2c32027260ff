package org.ralberel;

/** Told when a finger goes down on the graffiti layer (true) and lifts (false). */
public interface GraffitiEditChangeListener {

    void onEditChange(boolean drawing);
}
