package org.chromium.chrome.browser.adblock.onboarding;

/**
 * The onboarding's hooks into the browser. Set at the program's start; an onboarding view model
 * can't be made before.
 */
public final class OnboardingHooksImpl {
    public static OnboardingHooksImpl sInstance;
}
