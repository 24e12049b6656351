package org.chromium.chrome.browser.abp.ntp_card;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Item identity comes from equals and changed content from contentEquals. Both casts assume the
 * list holds only card items.
 */
public final class NtpCardItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object o, Object o1) {
        return ((NtpCardItem) o).equals(((NtpCardItem) o1));
    }

    @Override
    public boolean areContentsTheSame(Object o, Object o1) {
        return ((NtpCardItem) o).contentEquals(((NtpCardItem) o1));
    }
}
