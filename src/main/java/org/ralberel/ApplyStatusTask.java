package org.ralberel;

import com.drarerix.camera.activity.PhotoEditActivity;

/**
 * Opens the mode whose ordinal the status is; any other status is ignored. The delay flag is the caller's
 * record of a first launch; the task runs the same either way.
 */
public class ApplyStatusTask implements Runnable {

    private final PhotoEditActivity activity;
    private final int status;

    public ApplyStatusTask(PhotoEditActivity activity, int status, boolean delay) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        EditFunctionMode[] modes = EditFunctionMode.values();
        if (status >= 0 && status < modes.length) {
            activity.editPictureView.setFunctionType(modes[status]);
        }
    }
}
