package org.ralberel;

/** Told which mode the user picked in the editor's bottom bar. */
public interface OnBottomActionBarItemClickListener {
    void onItemClick(EditFunctionMode mode);
}
