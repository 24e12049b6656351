/*
 * Static helpers that fill one changelog row's views from an item. The adapter calls them on every
 * bind, so each helper sets every view property it touches to avoid stale values on recycled rows.
 */
package org.chromium.chrome.browser.abp.changelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.galvovo.browser.beta.R;

public abstract class ChangelogItemBindings {
    public static void bindDescription(TextView textView, ChangelogItem changelogItem) {
        StringBuilder builder = new StringBuilder();
        List logs = changelogItem.mChangelog.mLogs;
        // Expanded items show every log line and others show at most the first three; for example,
        // five logs shown collapsed display lines one to three.
        int count = changelogItem.mState == ChangelogItem$State.EXPANDED ? logs.size() : Math.min(logs.size(), 3);
        List logView = logs.subList(0, count);
        for(int i = 0; true; ++i) {
            if(i >= logView.size()) {
                break;
            }

            // Entries are separated by a blank line, with no separator after the last one.
            if(i > 0) {
                builder.append("\n\n");
            }

            builder.append("\u2022 ");
            builder.append(((String)logView.get(i)));
        }

        textView.setText(builder.toString());
    }

    public static void bindExpand(TextView textView, ChangelogItem changelogItem, View.OnClickListener clickListener) {
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(clickListener);
        // Ordinals 1 and 2 each get their own label; any other state hides the button.
        switch(changelogItem.mState.ordinal()) {
        case 1: {
            textView.setText(R.string.abp_changelog_expand);
            return;
        }
        case 2: {
            textView.setText(R.string.abp_changelog_collapse);
            return;
        }
        default: {
            textView.setVisibility(View.GONE);
        }
        }
    }

    public static void bindIcon(ImageView imageView, ChangelogItem changelogItem) {
        // Recycled views may have been hidden by an earlier bind.
        imageView.setVisibility(View.VISIBLE);
        String icon = changelogItem.mChangelog.mIcon;
        // A null icon becomes an empty string because switching on a null String throws; it then
        // falls to the hidden case.
        if(icon == null) {
            icon = "";
        }
        switch(icon) {
        case "star": {
            imageView.setImageResource(R.drawable.abp_ic_changelog_star);
            return;
        }
        case "wrench": {
            imageView.setImageResource(R.drawable.abp_ic_changelog_wrench);
            return;
        }
        default: {
            // Any icon key other than the two known ones hides the image.
            imageView.setVisibility(View.GONE);
            return;
        }
        }
    }
}
