// Stand-in for Chromium's PasswordManagerHandler (host program, not rebuilt): only the observer
// interface that the logins migration implements.
package org.chromium.chrome.browser.password_manager.settings;

public interface PasswordManagerHandler {
    interface PasswordListObserver {
        void passwordListAvailable(int count);

        void passwordExceptionListAvailable(int count);
    }
}
