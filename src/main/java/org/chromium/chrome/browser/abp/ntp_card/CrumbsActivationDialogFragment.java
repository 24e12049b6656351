/*
 * Builds the Crumbs activation dialog from an inflated layout whose description holds a link to an
 * info page. Enable turns Crumbs on and opens Crumbs settings at the privacy section, while the
 * other button configures it off; both then dismiss the dialog.
 */
package org.chromium.chrome.browser.abp.ntp_card;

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
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;
import org.chromium.chrome.browser.adblock.crumbs.CrumbsHooksImpl;
import org.chromium.chrome.browser.customtabs.CustomTabActivity;

public final class CrumbsActivationDialogFragment extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Creates or retrieves the view model scoped to this fragment, so it survives
        // configuration changes.
        new ViewModelProvider(CrumbsActivationDialogFragment.this).get(CrumbsActivationViewModel.class);

        View layout = LayoutInflater.from(requireContext()).inflate(R.layout.abp_crumbs_activation_dialog, null);

        TextView dialogTitleTv = layout.findViewById(R.id.abp_crumbs_activation_dialog_title);
        TextView dialogDescriptionTv = layout.findViewById(R.id.abp_crumbs_activation_dialog_description);


        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.RoundShapeAlertDialogTheme);
        builder.setView(layout);

        dialogTitleTv.setText(R.string.crumbs_dialog_title);

        Context context = dialogDescriptionTv.getContext();
        String description = context.getString(R.string.crumbs_dialog_description);

        // The click handler looks up the info page URL only when tapped and opens it through the
        // application context, so it does not hold this dialog's context.
        SpannableString descriptionSpan = SpanUtils.applyClickableSpan(
                description,
                view -> {
                    String infoPageUrl = context.getString(R.string.crumbs_info_page);
                    CustomTabActivity.showInfoPage(ContextUtils.getApplicationContext(), infoPageUrl);
                }
        );

        // Without LinkMovementMethod the TextView would not deliver taps to the clickable span.
        dialogDescriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        dialogDescriptionTv.setText(descriptionSpan);

        // Captured before the button lambdas so settings launch from the builder's themed context.
        Context dialogContext = builder.getContext();

        builder.setPositiveButton(R.string.crumbs_dialog_enable, (dialog, which) -> {
            // Crumbs is configured with both flags true before its settings open, so the settings
            // screen shows the new state.
            CrumbsHooksImpl.configureCrumbs(true, true);
            CrumbsHooksImpl.launchCrumbsSettings(dialogContext, R.id.crumbs_privacy);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.massage_crumbs_dialog_disable, (dialog, which) ->
        {
            // Both flags are false here, the reverse of the enable path.
            CrumbsHooksImpl.configureCrumbs(false, false);
            dialog.dismiss();
        });

        return builder.create();
    }
}
