// Stand-in for the browser's JNI natives (host program, not rebuilt): each native call gets a
// plain effect that a run can read back.
package J;

public class N {
    /** Removes a temporarily allowed domain from the ad-blocker's allowed domains. */
    public static void MCS3fn8K(String domain) {
        org.chromium.components.adblock.AdblockController.sAllowedDomains.remove(domain);
    }

    /** The product version string. */
    public static String MMSdy2S5() {
        return org.chromium.base.BuildInfo.getInstance().versionName;
    }

    /** Whether Acceptable Ads is enabled (on). */
    public static boolean MHXcwnjo() {
        return true;
    }

    /** The password store: {url, user, password, userField, passwordField} for each credential. */
    public static final java.util.List<String[]> sStoredPasswords = new java.util.ArrayList<>();

    /** The native password view imports one credential into the store. */
    public static void MpYYz2b3(long nativePtr, String url, String user, String password,
            String userField, String passwordField) {
        sStoredPasswords.add(new String[] {url, user, password, userField, passwordField});
    }

    /** Destroys the native password view; the store keeps what it was given. */
    public static void MFhG46xL(long nativePtr,
            org.chromium.chrome.browser.password_manager.settings.PasswordUIView view) {
    }
}
