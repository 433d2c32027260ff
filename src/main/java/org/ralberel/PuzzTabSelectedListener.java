/*
 * Switches the fragment's three bottom panels so that only the panel for the selected tab is
 * visible.
 */
package org.ralberel;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.drarerix.camera.fragment.PuzzFragment;

/** Shows the panel of the selected collage tab: 0 the models, 1 the backgrounds, 2 the border and corner bars. */
public class PuzzTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final PuzzFragment fragment;

    public PuzzTabSelectedListener(PuzzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Every call sets all three panels, so exactly one shows for tabs 0 to 2, and a tab at any
        // other position hides them all.
        fragment.puzzModelSelector.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        fragment.puzzBgSelector.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        fragment.puzzSeekBar.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is needed here, because onTabSelected already sets every panel's visibility.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
