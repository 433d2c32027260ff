package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.EditPictureView;

/** Closes the editor's back menu and tells the screen to leave the editor. */
public class MenuDialogConfirmListener implements View.OnClickListener {

    private final StickerFragment fragment;

    public MenuDialogConfirmListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StickerFragment.getMenuDialog(fragment).dismiss();
        EditPictureView.getProxy(fragment).onEditEvent(EditEvent.BACKTOHOME);
    }
}
