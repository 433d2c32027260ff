package org.ralberel;

import android.view.View;
import android.widget.Toast;

import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Tells the account state; sign-in is not part of this program (see AccountUtils). */
public class AccountClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public AccountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, AccountUtils.getAccountText(activity), Toast.LENGTH_SHORT).show();
    }
}
