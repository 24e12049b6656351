/*
 * Refreshes the card list whenever a fragment in the fragment manager this callback is registered
 * with is destroyed. refreshCards drops the call if a refresh is already running.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class RefreshOnFragmentDestroyed extends FragmentManager.FragmentLifecycleCallbacks {

    private final NtpCardViewModel viewModel;

    RefreshOnFragmentDestroyed(NtpCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        viewModel.refreshCards();
    }
}
