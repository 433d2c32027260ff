package org.ralberel;

import com.ohm.beauty.camera.BeautyCameraApp;

import java.io.File;

/**
 * Where store downloads live: under the app's files folder.
 */
public class PathUtils {

    public static String getPath(String name) {
        return new File(new File(BeautyCameraApp.getInstance().getFilesDir(), "store"), name).getPath();
    }
}
