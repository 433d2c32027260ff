/*
 * Builds the editor's filter list by pairing each name from the editor_filters string array with
 * the colour matrix at the same index. The first name gets no matrix, so that filter leaves pixels
 * unchanged.
 */
package org.ralberel;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.List;

/** The editor's filters, named by the array editor_filters in this order. */
public class FilterProvider {

    public static List<ImageFilter> getFilterList(Context context) {
        String[] names = context.getResources().getStringArray(R.array.editor_filters);
        ColorMatrix mono = new ColorMatrix();
        mono.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0);
        // Desaturates first, then scales the channels, so greys turn warm: a mid grey of 128
        // becomes about 128, 115, 90.
        sepia.postConcat(scale(1f, 0.9f, 0.7f));
        ColorMatrix vivid = new ColorMatrix();
        vivid.setSaturation(1.6f);
        // Matrices pair with names by position: fewer than six names leave the last matrices
        // unused, and more than six run past this array.
        ColorMatrix[] matrices = {null, mono, sepia, scale(1.1f, 1f, 0.85f), scale(0.85f, 1f, 1.1f), vivid};
        List<ImageFilter> filters = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            filters.add(new ImageFilter(names[i], matrices[i]));
        }
        return filters;
    }

    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(red, green, blue, 1f);
        return matrix;
    }
}
