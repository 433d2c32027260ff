/*
 * Reads the installed package's version name; a failed lookup throws NameNotFoundException to the
 * caller. Also opens this package's market details page through an ACTION_VIEW intent.
 */
package org.ralberel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** The app's version, and its page in the market. */
public class AppInfoUtils {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static void openMarket(Context context) {
        // startActivity throws ActivityNotFoundException when no installed app handles market
        // links.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
