/*
 * Builds the acceptable-ads onboarding page: it inflates the sub-page layout, fills the shared
 * header titles with fixed strings, and opens AcceptableAdsDialogFragment when the non-intrusive
 * ads example is tapped.
 */
package org.chromium.chrome.browser.abp.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.galvovo.browser.beta.R;

public final class AcceptableAdsPageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.abp_onboarding_aa_content_sub_page, container, false);

        TextView title1View = root.findViewById(R.id.onboarding_header_title1);
        TextView title2View = root.findViewById(R.id.onboarding_header_title2);

        title1View.setText(R.string.abp_onboarding_aa_title);
        title2View.setText(R.string.abp_onboarding_aa_description);

        root.findViewById(R.id.abp_onboarding_aa_nonintrusive_ads_example)
                .setOnClickListener(view -> {
                    AcceptableAdsDialogFragment dialog = new AcceptableAdsDialogFragment();
                    // Shown through the child fragment manager, so the dialog belongs to this page
                    // fragment rather than to the activity.
                    dialog.show(getChildFragmentManager(), null);
                });

        return root;
    }
}
