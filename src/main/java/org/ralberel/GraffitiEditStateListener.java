package org.ralberel;

/** Told when the first stroke after setStartEdit(false) begins. */
public interface GraffitiEditStateListener {

    void onEditStateChange(boolean startEdit);
}
