package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$ChangelogViewHolder extends NtpCardAdapter$ViewHolder {
    public final TextView titleText;
    public final TextView versionChip;
    public final ImageView iconImage;
    public final TextView descriptionText;
    public final TextView expandButton;

    public NtpCardAdapter$ChangelogViewHolder(final View view) {
        super(view);
        titleText = view.findViewById(R.id.abp_ntp_card_changelog_title_tv);
        versionChip = view.findViewById(R.id.abp_ntp_card_changelog_version_chip);
        iconImage = view.findViewById(R.id.abp_ntp_card_changelog_icon_iv);
        descriptionText = view.findViewById(R.id.abp_ntp_card_changelog_description_tv);
        expandButton = view.findViewById(R.id.abp_ntp_card_changelog_expand_bt);
    }
}
