/*
 * Toggles one changelog row by replacing the view model's item list with a copy in which only the
 * matching item carries a new state. Setting the new list on the LiveData notifies observers,
 * which hand it to the adapter to diff and rebind.
 */
package org.chromium.chrome.browser.abp.changelog;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChangelogExpandListener implements View.OnClickListener {
    public final ChangelogViewModel mViewModel;
    public final ChangelogItem mItem;

    @Override
    public final void onClick(View view) {
        MutableLiveData changelogItems = this.mViewModel.mChangelogItems;
        List value = (List)changelogItems.getValue();
        // If no list has been posted yet, a tap does nothing.
        if(value != null) {
            ArrayList changelogs = new ArrayList();
            for(Object value2 : value) {
                // Matching goes through ChangelogItem.equals, which compares versions, so the
                // stored item is found even when mItem holds an older state.
                if(Objects.equals(((ChangelogItem)value2), this.mItem)) {
                    ChangelogItem$State state = ((ChangelogItem)value2).mState;
                    ChangelogItem$State state1 = ChangelogItem$State.EXPANDED;
                    ChangelogItem$State state2 = ChangelogItem$State.NOT_EXPANDED;
                    // EXPANDED becomes NOT_EXPANDED, NOT_EXPANDED becomes EXPANDED, and any other
                    // state becomes NOT_EXPANDABLE.
                    if(state == state1) {
                        state1 = state2;
                    }
                    else if(state != state2) {
                        state1 = ChangelogItem$State.NOT_EXPANDABLE;
                    }

                    changelogs.add(new ChangelogItem(((ChangelogItem)value2).mChangelog, state1));
                }
                else {
                    changelogs.add(((ChangelogItem)value2));
                }
            }

            // A new list is set rather than the old one changed in place, so the adapter can diff
            // old against new.
            changelogItems.setValue(changelogs);
        }
    }

    public ChangelogExpandListener(ChangelogViewModel viewModel, ChangelogItem item) {
        this.mViewModel = viewModel;
        this.mItem = item;
    }
}
