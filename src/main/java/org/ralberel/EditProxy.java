package org.ralberel;

/**
 * The screen that hosts the editor; it gets the editor's events.
 */
public interface EditProxy {
    void onEditEvent(EditEvent editEvent);
}
