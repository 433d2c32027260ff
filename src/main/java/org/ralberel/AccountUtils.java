package org.ralberel;

import android.content.Context;

import com.ohm.beauty.camera.R;

/** Stand-in for the sign-in service: there is no account, so the text says so. */
public class AccountUtils {

    public static String getAccountText(Context context) {
        return context.getString(R.string.settings_no_account);
    }
}
