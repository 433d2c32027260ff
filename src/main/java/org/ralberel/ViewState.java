package org.ralberel;

/**
 * What a StateView shows.
 */
public enum ViewState {
    LOADING, ERROR, CONTENT
}
