package org.ralberel;

/**
 * The editor's modes. A status handed to PhotoEditActivity.startEditWithStatus is one of these ordinals.
 */
public enum EditFunctionMode {
    MODE_FUNCTION_FILTER,
    MODE_FUNCTION_STICKER,
    MODE_FUNCTION_TEXT,
    MODE_FUNCTION_GRAFFITI,
    MODE_FUNCTION_EDIT
}
