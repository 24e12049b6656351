/*
 * Builds a confirmation dialog that asks the user to turn on a crumbs feature during onboarding. A
 * boolean argument picks the privacy features variant or the cookie pop-up variant, which differ
 * in title, logged event and which flag of the activity-scoped OnboardingViewModel is set. Either
 * button writes the chosen flag and advances the model to the next page. The description carries a
 * clickable span that opens a learn-more page in a custom tab.
 */
package org.chromium.chrome.browser.abp.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.galvovo.browser.beta.R;
import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;
import org.chromium.chrome.browser.customtabs.CustomTabActivity;

public final class CrumbsActivationDialogFragment extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so this is the same model instance that OnboardingActivity
        // observes and later reads the flags from.
        OnboardingViewModel model =
                new ViewModelProvider(requireActivity()).get(OnboardingViewModel.class);

        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        // requireArguments throws if no arguments were set; a missing key reads as false, which
        // gives the cookie pop-up variant.
        boolean isPrivacyFeatures = requireArguments().getBoolean("abp_privacy_features");

        // No root is passed because the view is handed to the dialog builder, which attaches it.
        View dialogRoot = layoutInflater.inflate(R.layout.abp_onboarding_crumbs_activation_dialog,
                /* root= */ null);

        TextView titleView = dialogRoot.findViewById(R.id.abp_crumbs_activation_dialog_title);
        TextView descriptionView =
                dialogRoot.findViewById(R.id.abp_crumbs_activation_dialog_description);

        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(requireContext(), R.style.AbpMaterialAlertDialog);
        builder.setView(dialogRoot);

        int titleResId = isPrivacyFeatures ? R.string.abp_onboarding_privacy_features_turn_on
                                           : R.string.abp_onboarding_block_cookie_popups_turn_on;
        titleView.setText(titleResId);

        Context context = descriptionView.getContext();
        String descriptionString = context.getString(R.string.abp_onboarding_activate_crumbs);
        String learnMoreUrl = context.getString(R.string.abp_onboarding_activate_crumbs_url);
        SpannableString descriptionSpannableString =
                SpanUtils.applyClickableSpan(descriptionString, view -> {
                    CustomTabActivity.showInfoPage(
                            ContextUtils.getApplicationContext(), learnMoreUrl);
                });

        // LinkMovementMethod is needed for the clickable span in the description to receive taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setText(descriptionSpannableString);

        // Continue logs an event for the chosen variant only, sets that variant's flag to true and
        // advances.
        builder.setPositiveButton(
                R.string.abp_common_dialog_continue_button, (dialogInterface, i) -> {
                    if (isPrivacyFeatures) {
                        AnalyticsManager.analytics().logEvent(
                                "exp_activate_crumbs_in_onboarding_1", null);
                        model.mPrivacyFeaturesEnabled = true;
                        model.moveToNextPage();
                    } else {
                        AnalyticsManager.analytics().logEvent(
                                "exp_activate_crumbs_in_onboarding_2", null);
                        model.mBlockCookiePopupsEnabled = true;
                        model.moveToNextPage();
                    }
                });
        // Cancel sets the flag to false without logging and still advances, so declining does not
        // stop onboarding.
        builder.setNegativeButton(R.string.abp_common_dialog_cancel_button, (dialogInterface, i) -> {
            if (isPrivacyFeatures) {
                model.mPrivacyFeaturesEnabled = false;
                model.moveToNextPage();
            } else {
                model.mBlockCookiePopupsEnabled = false;
                model.moveToNextPage();
            }
        });

        return builder.create();
    }
}
