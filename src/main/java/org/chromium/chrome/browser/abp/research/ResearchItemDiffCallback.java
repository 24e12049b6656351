/*
 * Lets the list differ decide item identity with equals and changed contents with contentEquals,
 * so each item type chooses which fields trigger a rebind.
 */
package org.chromium.chrome.browser.abp.research;

import androidx.recyclerview.widget.DiffUtil;

public final class ResearchItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(
            Object oldItem, Object newItem) {
        return ((ResearchItem) oldItem).contentEquals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(
            Object oldItem, Object newItem) {
        return ((ResearchItem) oldItem).equals(newItem);
    }
}
