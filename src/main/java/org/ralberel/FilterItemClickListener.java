/*
 * Applies the filter of a tapped list row: the row's adapter item goes to a fresh
 * FilterSelectedListener, so list taps take the same path as strip picks.
 */
package org.ralberel;

import android.view.View;
import android.widget.AdapterView;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** A row of FilterController's list applies its filter. */
public class FilterItemClickListener implements AdapterView.OnItemClickListener {

    private final StickerFragment fragment;

    public FilterItemClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold ImageFilter items, or this cast fails.
        new FilterSelectedListener(fragment).onFilterSelected((ImageFilter) parent.getItemAtPosition(position));
    }
}
