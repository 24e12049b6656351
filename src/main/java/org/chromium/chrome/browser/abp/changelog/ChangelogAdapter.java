/*
 * Feeds changelog items into a RecyclerView and diffs each submitted list with
 * ChangelogItemDiffCallback, so only changed rows rebind. Each bind fills the row from its item
 * and attaches a new ChangelogExpandListener holding the shared view model and that item. A tap
 * replaces the view model's list, and the fragment's observer submits the new list back here.
 */
package org.chromium.chrome.browser.abp.changelog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.galvovo.browser.beta.R;

public final class ChangelogAdapter extends ListAdapter {
    public final ChangelogViewModel mViewModel;

    public ChangelogAdapter(ChangelogViewModel viewModel) {
        super(new ChangelogItemDiffCallback());
        this.mViewModel = viewModel;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ChangelogAdapter$ViewHolder holder = (ChangelogAdapter$ViewHolder)viewHolder;
        ChangelogItem item = (ChangelogItem)this.getItem(index);
        holder.titleText.setText(item.mChangelog.mTitle);
        holder.versionChip.setText(item.mChangelog.mVersion);
        ChangelogItemBindings.bindIcon(holder.iconImage, item);
        ChangelogItemBindings.bindDescription(holder.descriptionText, item);
        // A new listener on every bind keeps the captured item matched to the row, so a recycled
        // row never toggles the item it showed before.
        ChangelogExpandListener expandListener = new ChangelogExpandListener(this.mViewModel, item);
        ChangelogItemBindings.bindExpand(holder.expandButton, item, expandListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abp_changelog_item,
                parent, false);
        return new ChangelogAdapter$ViewHolder(view);
    }
}
