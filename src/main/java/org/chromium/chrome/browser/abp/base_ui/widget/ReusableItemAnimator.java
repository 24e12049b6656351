package org.chromium.chrome.browser.abp.base_ui.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rebinds a changed row in its own view holder instead of cross-fading to a new one, so a row
 * being edited keeps its views and focus.
 */
public class ReusableItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull List<Object> payloads) {
        return true;
    }
}
