/*
 * Compares albums by name with a Collator for the activity's locale, so sorting follows that
 * language's letter order rather than raw character codes.
 */
package org.ralberel;

import com.drarerix.camera.activity.PhotoSelectActivity;
import com.drarerix.camera.beans.PhoneAlbumItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders albums by name, in the collation of the screen's locale.
 */
public class AlbumComparator implements Comparator<PhoneAlbumItem> {

    private final Collator collator;

    public AlbumComparator(PhotoSelectActivity activity) {
        // The locale is read once here, so this instance does not pick up a later locale change.
        collator = Collator.getInstance(activity.getResources().getConfiguration().locale);
    }

    @Override
    public int compare(PhoneAlbumItem a, PhoneAlbumItem b) {
        return collator.compare(a.getName(), b.getName());
    }
}
