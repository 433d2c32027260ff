package org.ralberel;

/** The screen that hosts the editor and gets its events. */
public interface EditProxy {
    void onEditEvent(EditEvent editEvent);
}
