package org.ralberel;

import android.support.design.widget.TabLayout;

import com.drarerix.camera.widgets.PhotoActionBar;

/** A tab of the bar's TabLayout picks its mode like the bar's own tabs, in the order of EditFunctionMode. */
public class ActionBarTabListener implements TabLayout.OnTabSelectedListener {

    private final PhotoActionBar bar;

    public ActionBarTabListener(PhotoActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        EditFunctionMode mode = EditFunctionMode.values()[tab.getPosition()];
        bar.setFunctionType(mode);
        OnBottomActionBarItemClickListener listener = PhotoActionBar.getItemClickListener(bar);
        if (listener != null) {
            listener.onItemClick(mode);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
