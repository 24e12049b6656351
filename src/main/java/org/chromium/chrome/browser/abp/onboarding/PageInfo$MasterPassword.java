package org.chromium.chrome.browser.abp.onboarding;

/**
 * The logins migration's master-password page (OnboardingPageTextInputFragment). It has its own
 * button and skip, so the activity's buttons are hidden on it; it moves on through the model.
 */
public final class PageInfo$MasterPassword extends PageInfo {
}
