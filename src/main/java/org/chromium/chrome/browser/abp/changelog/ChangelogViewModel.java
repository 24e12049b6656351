/*
 * Holds the changelog screen's rows: every loaded changelog wrapped as a ChangelogItem. Entries with
 * four or more logs start collapsed; fewer are shown in full and cannot be expanded.
 */
package org.chromium.chrome.browser.abp.changelog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ChangelogViewModel extends ViewModel {
    public final MutableLiveData<List<ChangelogItem>> mChangelogItems = new MutableLiveData<>();

    public ChangelogViewModel() {
        ArrayList<ChangelogItem> items = new ArrayList<>();
        for(Object value : ChangelogManager$LazyHolder.sInstance.loadChangelogs()) {
            Changelog changelog = (Changelog)value;
            items.add(new ChangelogItem(changelog, changelog.mLogs.size() >= 4 ? ChangelogItem$State.NOT_EXPANDED : ChangelogItem$State.NOT_EXPANDABLE));
        }

        this.mChangelogItems.setValue(items);
    }
}
