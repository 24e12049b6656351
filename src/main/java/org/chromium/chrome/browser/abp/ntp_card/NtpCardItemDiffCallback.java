/*
 * Tells DiffUtil how to compare card items: identity uses NtpCardItem.equals and contents use
 * contentEquals. Both casts throw ClassCastException for any other item type.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import androidx.recyclerview.widget.DiffUtil;

public final class NtpCardItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((NtpCardItem) oldItem).equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((NtpCardItem) oldItem).contentEquals(((NtpCardItem) newItem));
    }
}
