package org.ralberel;

/** The editor's modes, in the order of its bar's tabs; a status is one of their ordinals. */
public enum EditFunctionMode {
    MODE_FUNCTION_FILTER,
    MODE_FUNCTION_TEXT,
    MODE_FUNCTION_STICKER,
    MODE_FUNCTION_GRAFFITI,
    MODE_FUNCTION_EDIT
}
