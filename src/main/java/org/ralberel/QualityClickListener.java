/*
 * Shows a single-choice dialog of photo qualities with the stored one preselected, and on a pick
 * saves the value, updates the Settings label and closes the dialog.
 */
package org.ralberel;

import android.app.AlertDialog;
import android.view.View;

import com.drarerix.camera.widgets.setting.SettingsActivity;
import com.ohm.beauty.camera.R;

/** Offers the photo qualities 100, 80 and 60; the chosen one is kept and shown on the Settings row. */
public class QualityClickListener implements View.OnClickListener {

    /**
     * QUALITIES and LABELS are parallel arrays: entry i of each belongs to the same choice, so
     * both must keep the same length and order.
     */
    private static final int[] QUALITIES = {100, 80, 60};
    private static final int[] LABELS = {R.string.bm, R.string.bo, R.string.bn};

    private final SettingsActivity activity;

    public QualityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int quality = PhotoQualitySettings.getQuality(activity);
        // Stays -1 when the stored quality is not one of the three, and the dialog then opens with
        // nothing checked; a stored 80 gives 1.
        int checked = -1;
        String[] items = new String[QUALITIES.length];
        for (int i = 0; i < QUALITIES.length; i++) {
            items[i] = activity.getString(LABELS[i]);
            if (QUALITIES[i] == quality) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    // The value is saved before the label changes, so the row always shows what
                    // was stored.
                    PhotoQualitySettings.setQuality(activity, QUALITIES[which]);
                    SettingsActivity.getQualityLabel(activity).setText(LABELS[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
