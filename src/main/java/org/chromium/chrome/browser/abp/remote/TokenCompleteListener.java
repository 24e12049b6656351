/*
 * Handles completion of a Firebase Installations token request. On success it caches the token on
 * the provider and passes it to the consumer; otherwise it passes a fixed error message instead.
 */
package org.chromium.chrome.browser.abp.remote;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public final class TokenCompleteListener implements OnCompleteListener<InstallationTokenResult> {
    private final FirebaseInstallationProvider provider;
    private final Consumer<String> consumer;

    public TokenCompleteListener(FirebaseInstallationProvider provider, Consumer<String> consumer) {
        this.provider = provider;
        this.consumer = consumer;
    }

    @Override
    public void onComplete(@NonNull Task<InstallationTokenResult> task) {
        // A successful task with a null result also takes the error path, and the previously
        // cached token is kept.
        if (task.isSuccessful() && task.getResult() != null) {
            provider.mCachedToken = task.getResult().getToken();
            consumer.accept(provider.mCachedToken);
        } else {
            consumer.accept("Error retrieving token");
        }
    }
}
