package org.chromium.chrome.browser.abp.ntp_card;

import androidx.annotation.Nullable;

/**
 * Decides whether one new tab page card shows. Returns the card, or null to leave it out.
 */
public abstract class NtpCardRule {
    @Nullable
    public abstract NtpCardItem obtainCard(boolean force);

    /**
     * The card list asks without forcing, so each rule's own conditions apply.
     */
    @Nullable
    public final NtpCardItem obtainCard() {
        return obtainCard(false);
    }
}
