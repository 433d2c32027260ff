package org.ralberel;

/**
 * Told when the graffiti layer starts a new editing session, that is, when the first stroke
 * after setStartEdit(false) begins.
 */
public interface GraffitiEditStateListener {

    void onEditStateChange(boolean startEdit);
}
