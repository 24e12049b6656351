package org.chromium.chrome.browser.abp.ntp_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.galvovo.browser.beta.R;

public final class NtpCardAdapter$DefaultBrowserViewHolder extends NtpCardAdapter$ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;
    public final View validate;

    public NtpCardAdapter$DefaultBrowserViewHolder(final View view) {
        super(view);
        title = view.findViewById(R.id.abp_ntp_card_default_browser_title_tv);
        subtitle = view.findViewById(R.id.abp_ntp_card_default_browser_subtitle_tv);
        image = view.findViewById(R.id.abp_ntp_card_default_browser_iv);
        validate = view.findViewById(R.id.abp_ntp_card_default_browser_validate_bt);
    }
}
