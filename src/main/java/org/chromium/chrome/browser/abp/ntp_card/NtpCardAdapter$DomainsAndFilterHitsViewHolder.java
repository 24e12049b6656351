/*
 * Holds one inflated domains-and-filter-hits card, looking up its activate and learn-more buttons
 * once in the constructor so each bind can attach listeners without searching the view tree again.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$DomainsAndFilterHitsViewHolder extends NtpCardAdapter$ViewHolder {
    public final View activateButton;
    public final View learnMoreButton;

    public NtpCardAdapter$DomainsAndFilterHitsViewHolder(final View view) {
        super(view);
        activateButton = view.findViewById(R.id.abp_ntp_card_domains_filter_hits_item_activate_bt);
        learnMoreButton = view.findViewById(R.id.abp_ntp_card_domains_filter_hits_item_learn_more_bt);
    }
}
