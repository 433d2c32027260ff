/*
 * Builds a ListView once, at construction, whose rows are FilterProvider's filters as single lines
 * of plain text. getListView returns that same view for the caller to place.
 */
package org.ralberel;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Holds a list of the editor's filters. */
public class FilterController {

    private final ListView listView;

    public FilterController(Context context) {
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                FilterProvider.getFilterList(context)));
    }

    public ListView getListView() {
        return listView;
    }
}
