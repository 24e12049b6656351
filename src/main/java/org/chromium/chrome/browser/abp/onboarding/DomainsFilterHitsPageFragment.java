/*
 * Builds the onboarding page about domain filter hits: it fills the shared header titles with
 * fixed strings and turns the learn-more text into a clickable span that opens the linked page in
 * a custom tab.
 */
package org.chromium.chrome.browser.abp.onboarding;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.galvovo.browser.beta.R;
import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;
import org.chromium.chrome.browser.customtabs.CustomTabActivity;

public final class DomainsFilterHitsPageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.abp_onboarding_dfh_content_sub_page, container, false);

        TextView title1View = root.findViewById(R.id.onboarding_header_title1);
        TextView title2View = root.findViewById(R.id.onboarding_header_title2);

        title1View.setText(R.string.abp_onboarding_dfh_title);
        title2View.setText(R.string.abp_onboarding_dfh_description);

        TextView learnMoreButtonView = root.findViewById(R.id.abp_onboarding_learn_more_button);
        // Without LinkMovementMethod the clickable span would not respond to taps.
        learnMoreButtonView.setMovementMethod(LinkMovementMethod.getInstance());
        learnMoreButtonView.setText(SpanUtils.applyClickableSpan(
                getString(R.string.abp_onboarding_dfh_learn_more), view -> {
                    // The URL is read at tap time through getString, which needs the fragment to
                    // be attached to a context and throws otherwise.
                    String url =
                            getString(R.string.abp_onboarding_dfh_learn_more_link_domain_filter_hits);
                    CustomTabActivity.showInfoPage(ContextUtils.getApplicationContext(), url);
                }));

        return root;
    }
}
