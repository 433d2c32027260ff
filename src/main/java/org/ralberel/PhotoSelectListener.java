package org.ralberel;

import java.util.List;

/**
 * Told each time the picker's selection changes.
 */
public interface PhotoSelectListener {

    void onSelectionChanged(List<String> selectedPaths);
}
