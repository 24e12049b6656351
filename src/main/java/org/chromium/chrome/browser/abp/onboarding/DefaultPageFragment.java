/*
 * Renders a generic onboarding page from three resource IDs in its arguments: two header title
 * strings and a content layout that is inflated into the page's container.
 */
package org.chromium.chrome.browser.abp.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.galvovo.browser.beta.R;

public final class DefaultPageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.abp_onboarding_default_sub_page, container, false);
        // requireArguments throws if none were set. A missing key yields 0, which is not a valid
        // resource ID, so every page must supply all three values.
        Bundle arguments = requireArguments();

        TextView title1View = root.findViewById(R.id.onboarding_header_title1);
        TextView title2View = root.findViewById(R.id.onboarding_header_title2);

        title1View.setText(arguments.getInt("abp_title1_res"));
        title2View.setText(arguments.getInt("abp_title2_res"));

        FrameLayout contentContainer = root.findViewById(R.id.abp_onboarding_default_page_container);

        // attachToRoot is true, so the content layout is added straight into the FrameLayout
        // rather than returned for manual adding.
        inflater.inflate(arguments.getInt("abp_content_res"), contentContainer, /* attachToRoot= */ true);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Force a new layout pass of the page when it is resumed.
        View view = getView();
        // getView is null when no view has been created, so the layout request is skipped in that
        // case.
        if (view != null) {
            view.requestLayout();
        }
    }
}
