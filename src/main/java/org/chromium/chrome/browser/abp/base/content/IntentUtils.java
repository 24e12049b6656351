/*
 * Checks whether the app could ask to become the default browser, and opens the matching system
 * screen for the device's Android version. canRequestDefaultBrowser resolves a browsable view
 * intent for a fixed URL and compares the handler's package with this app's. requestDefaultBrowser
 * uses the role request on Android 10 and later, the default-apps settings on Android 7 to 9, and
 * the app's details page below that.
 */
package org.chromium.chrome.browser.abp.base.content;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public abstract class IntentUtils {

    /**
     * Serves only as the data of the probe intent below; resolving an intent does not contact this
     * address.
     */
    public static final Uri TEST_URL = Uri.parse("https://browser-check.example/");

    public static boolean canRequestDefaultBrowser(Context context) {
        PackageManager packageManager =
                context.getApplicationContext().getPackageManager();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, TEST_URL);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo resolveInfo = null;
        try {
            // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT. A
            // NullPointerException from the lookup leaves resolveInfo null, which counts as not
            // being the default.
            resolveInfo = packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (final NullPointerException npe) {
            //IGNORE
        }
        // The app counts as the default only when a match was found and its activity belongs to
        // this app's own package.
        boolean acting_default = resolveInfo != null
                && resolveInfo.match != 0
                && TextUtils.equals(
                        context.getApplicationContext().getPackageName(),
                        resolveInfo.activityInfo.packageName
        );
        // Also false below Android 7, so callers are not offered the request there even when the
        // app is not the default.
        return !acting_default
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void requestDefaultBrowser(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10.0
            RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER);
            // Uses request code 0, so any result arrives in the activity's onActivityResult under
            // that code.
            context.startActivityForResult(intent, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0 &above
            try {
                Intent setIntent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                // If no activity handles the default-apps settings, the exception is swallowed and
                // nothing opens.
                context.startActivity(setIntent);
            } catch (ActivityNotFoundException e) {
                // Ignored
            }
        } else {
            // Below Android 7 the app's own details page is opened; unlike the branch above, an
            // ActivityNotFoundException here propagates to the caller.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }
}
