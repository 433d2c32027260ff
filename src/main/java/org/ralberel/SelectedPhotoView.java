/*
 * A strip item that inflates its own layout into itself and exposes its image and delete views for
 * the picker to fill and wire up.
 */
package org.ralberel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ohm.beauty.camera.R;

/**
 * A selected photo in the picker's strip, with its delete mark.
 */
public class SelectedPhotoView extends RelativeLayout {

    private final ImageView imageView;
    private final RelativeLayout rlDelete;

    public SelectedPhotoView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.selected_photo, this);
        // These lookups must come after the inflate, or they return null.
        imageView = findViewById(R.id.selected_photo_image);
        rlDelete = findViewById(R.id.selected_photo_delete);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public RelativeLayout getRlDelete() {
        return rlDelete;
    }
}
