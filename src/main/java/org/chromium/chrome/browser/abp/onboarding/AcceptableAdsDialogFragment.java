/*
 * Shows a dialog styled with the app's alert dialog theme whose only content is the acceptable-ads
 * example layout; no buttons, title or listeners are set on the builder.
 */
package org.chromium.chrome.browser.abp.onboarding;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.galvovo.browser.beta.R;

public final class AcceptableAdsDialogFragment extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(requireContext(), R.style.AbpMaterialAlertDialog);

        builder.setView(R.layout.abp_onboarding_aa_example_dialog);

        return builder.create();
    }
}
