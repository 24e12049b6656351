/*
 * Holds the views of one changelog row (layout abp_changelog_item) for ChangelogAdapter.
 */
package org.chromium.chrome.browser.abp.changelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.galvovo.browser.beta.R;

public final class ChangelogAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView versionChip;
    public final ImageView iconImage;
    public final TextView descriptionText;
    public final TextView expandButton;

    public ChangelogAdapter$ViewHolder(View view) {
        super(view);
        this.titleText = (TextView)view.findViewById(R.id.abp_changelog_item_title);
        this.versionChip = (TextView)view.findViewById(R.id.abp_changelog_item_version);
        this.iconImage = (ImageView)view.findViewById(R.id.abp_changelog_item_icon);
        this.descriptionText = (TextView)view.findViewById(R.id.abp_changelog_item_description);
        this.expandButton = (TextView)view.findViewById(R.id.abp_changelog_item_expand);
    }
}
