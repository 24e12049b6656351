/*
 * Ties card refreshes to a lifecycle: each resume refreshes the card list. On destroy, the
 * observer removes itself and unregisters the fragment callbacks it was given, so neither stays
 * registered after the owner is gone.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RefreshOnLifecycleEvent implements LifecycleEventObserver {

    private final NtpCardViewModel viewModel;
    private final FragmentManager fragmentManager;
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;

    RefreshOnLifecycleEvent(NtpCardViewModel viewModel, FragmentManager fragmentManager,
                            FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks) {
        this.viewModel = viewModel;
        this.fragmentManager = fragmentManager;
        this.fragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.refreshCards();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Both removals happen here, so the fragment manager and the callbacks passed in must
            // be the ones registered together with this observer.
            source.getLifecycle().removeObserver(this);
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }
    }
}
