package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** Closes the editor's back menu and stays in the editor. */
public class MenuDialogCancelListener implements View.OnClickListener {

    private final StickerFragment fragment;

    public MenuDialogCancelListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StickerFragment.getMenuDialog(fragment).dismiss();
    }
}
