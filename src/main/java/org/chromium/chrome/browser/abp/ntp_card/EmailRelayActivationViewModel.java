package org.chromium.chrome.browser.abp.ntp_card;

import androidx.lifecycle.ViewModel;

/**
 * View model of EmailRelayActivationDialogFragment.
 */
public final class EmailRelayActivationViewModel extends ViewModel {
}
