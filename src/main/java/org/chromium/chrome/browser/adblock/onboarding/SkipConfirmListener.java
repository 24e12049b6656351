package org.chromium.chrome.browser.adblock.onboarding;

import android.content.DialogInterface;

/** The user confirmed skipping the logins migration: the onboarding moves on. */
public final class SkipConfirmListener implements DialogInterface.OnClickListener {
    public final OnboardingPageTextInputFragment mFragment;

    public SkipConfirmListener(OnboardingPageTextInputFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.goToNextPage();
    }
}
