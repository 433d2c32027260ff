package org.ralberel;

import com.drarerix.camera.activity.PhotoEditActivity;

/** Opens the mode whose ordinal the status is; any other status is ignored. */
public class ApplyStatusTask implements Runnable {

    private final PhotoEditActivity activity;
    private final int status;

    public ApplyStatusTask(PhotoEditActivity activity, int status, boolean delay) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        if (status >= 0 && status < EditFunctionMode.values().length) {
            activity.editPictureView.setFunctionType(EditFunctionMode.values()[status]);
        }
    }
}
