// Stand-in for Chromium's PasswordUIView (the Java side of the native password store view; host
// program, not rebuilt). The store itself is the stand-in in J.N (MpYYz2b3 / MFhG46xL).
package org.chromium.chrome.browser.password_manager.settings;

public final class PasswordUIView {
    /** Handle of the native view; non-zero while the view is alive. */
    public long mNativePasswordUIViewAndroid = 1L;

    public PasswordUIView(PasswordManagerHandler.PasswordListObserver observer) {
    }
}
