package org.ralberel;

import android.support.design.widget.TabLayout;

import com.drarerix.camera.widgets.PhotoActionBar;

/**
 * A tab of the bar's TabLayout picks its mode like the bar's own tabs; the tabs stand in the order of the
 * bar's icons: filter, text, sticker, graffiti, edit.
 */
public class ActionBarTabListener implements TabLayout.OnTabSelectedListener {

    private static final EditFunctionMode[] MODES = {EditFunctionMode.MODE_FUNCTION_FILTER,
            EditFunctionMode.MODE_FUNCTION_TEXT, EditFunctionMode.MODE_FUNCTION_STICKER,
            EditFunctionMode.MODE_FUNCTION_GRAFFITI, EditFunctionMode.MODE_FUNCTION_EDIT};

    private final PhotoActionBar bar;

    public ActionBarTabListener(PhotoActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        EditFunctionMode mode = MODES[tab.getPosition()];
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
