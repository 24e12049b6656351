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
        List items = (List)changelogItems.getValue();
        // If no list has been posted yet, a tap does nothing.
        if(items != null) {
            ArrayList newItems = new ArrayList();
            for(Object item : items) {
                // Matching goes through ChangelogItem.equals, which compares versions, so the
                // stored item is found even when mItem holds an older state.
                if(Objects.equals(item, this.mItem)) {
                    ChangelogItem$State state = ((ChangelogItem)item).mState;
                    ChangelogItem$State newState = ChangelogItem$State.EXPANDED;
                    ChangelogItem$State state2 = ChangelogItem$State.NOT_EXPANDED;
                    // EXPANDED becomes NOT_EXPANDED, NOT_EXPANDED becomes EXPANDED, and any other
                    // state becomes NOT_EXPANDABLE.
                    if(state == newState) {
                        newState = state2;
                    }
                    else if(state != state2) {
                        newState = ChangelogItem$State.NOT_EXPANDABLE;
                    }

                    newItems.add(new ChangelogItem(((ChangelogItem)item).mChangelog, newState));
                }
                else {
                    newItems.add(item);
                }
            }

            // A new list is set rather than the old one changed in place, so the adapter can diff
            // old against new.
            changelogItems.setValue(newItems);
        }
    }

    public ChangelogExpandListener(ChangelogViewModel viewModel, ChangelogItem item) {
        this.mViewModel = viewModel;
        this.mItem = item;
    }
}
