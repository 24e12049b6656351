/*
 * Lets the list diff match rows by changelog version and rebind a matched row only when its
 * display state changed. Changes to the title or logs under the same version are not detected.
 */
package org.chromium.chrome.browser.abp.changelog;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class ChangelogItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((ChangelogItem)oldItem).equals(newItem) && Objects.equals(((ChangelogItem)oldItem).mState, ((ChangelogItem) newItem).mState);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((ChangelogItem)oldItem).equals(newItem);
    }
}
