package org.chromium.chrome.browser.abp.ntp_card;

import androidx.lifecycle.ViewModel;

/**
 * View model of CrumbsActivationDialogFragment.
 */
public final class CrumbsActivationViewModel extends ViewModel {
}
