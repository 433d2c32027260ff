package org.ralberel;

/**
 * A screen that RequestPresenter reports to, on the main thread.
 */
public interface RequestView {
    void onRequestStart();

    void onRequestSuccess(String msg);

    void onRequestError(String msg);

    /** Follows onRequestSuccess; an error ends with onRequestError alone. */
    void onRequestComplete();
}
