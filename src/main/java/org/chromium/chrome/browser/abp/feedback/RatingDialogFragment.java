/*
 * Builds the rating prompt for the star rating passed in as the abp_rating_param argument. A
 * rating of exactly 5 turns the prompt into a store-rating offer; any other value offers in-app
 * feedback instead. The positive button publishes a RatingState on RatingViewModel. An observer on
 * this fragment reacts by opening the store listing or the FeedbackActivity sheet. Every button
 * writes to PreferencesManager's preferences before dismissing; "ask later" adds the current
 * foreground session length to the stored usage time.
 */
package org.chromium.chrome.browser.abp.feedback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.abp.preferences.AppSharedPreferences$$ExternalSyntheticLambda1;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;

public final class RatingDialogFragment extends AppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so the button handlers and the observers
        // below share one instance.
        RatingViewModel ratingViewModel = new ViewModelProvider(this).get(RatingViewModel.class);
        final Bundle arguments = requireArguments();
        // getFloat returns 0 when the key is absent, which takes the feedback path.
        final float rating = arguments.getFloat("abp_rating_param");

        // Inflating with a null root raises the InflateParams lint warning, which is suppressed;
        // the view is attached to the dialog later through setView.
        @SuppressLint("InflateParams")
        final View dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.abp_feedback_rating_dialog, null);
        // The float is compared exactly: only 5.0 counts, so 4.5 still leads to in-app feedback.
        final boolean isFiveStar = rating == 5.0f;
        final RatingBar ratingBar = dialogView
                .findViewById(R.id.abp_feedback_rating_dialog_rating_bar);
        ratingBar.setRating(rating);

        final TextView title = dialogView.findViewById(R.id.abp_feedback_rating_dialog_title);
        final TextView message = dialogView.findViewById(R.id.abp_feedback_rating_dialog_message);
        final MaterialAlertDialogBuilder alertDialogBuilder =
                new MaterialAlertDialogBuilder(requireContext(), R.style.AbpMaterialAlertDialog);
        alertDialogBuilder.setView(dialogView);

        title.setText(isFiveStar ? R.string.abp_rating_title_store : R.string.abp_feedback_title);
        message.setText(isFiveStar ? R.string.abp_rating_message_store
                                   : R.string.abp_rating_message_feedback);

        // setValue notifies an active observer at once, so the store or feedback screen is
        // launched before dismiss() runs.
        alertDialogBuilder.setPositiveButton(
                isFiveStar ? R.string.abp_rating_rate_on_store : R.string.abp_rating_give_feedback,
                ((dialog, which) -> {
                    if (isFiveStar) {
                        ratingViewModel.mRatingStateEvent.setValue(
                                RatingViewModel.RatingState.PLAY_STORE_RATING);
                    } else {
                        ratingViewModel.mRatingStateEvent.setValue(
                                RatingViewModel.RatingState.IN_APP_RATING);
                    }
                    // The negative button makes the same preference edit, so rating and declining
                    // leave the same stored value.
                    PreferencesManager.preferences()
                            .editValue(new AppSharedPreferences$$ExternalSyntheticLambda0(4, true));
                    dismiss();
                }));

        alertDialogBuilder.setNeutralButton(R.string.abp_rating_ask_later, (
                (dialog, which) -> {
                    // Adds the time of the current foreground session to the stored usage time
                    final long foregroundStartTime = PreferencesManager.preferences().mSharedPrefs
                            .getLong("abp_app_foreground_start_time", 0L);
                    // A missing start time defaults to 0, making the session the whole
                    // elapsedRealtime. Example: now 90,000 ms, start 60,000 ms and stored usage
                    // 300,000 ms give 330,000 ms.
                    final long sessionTime = SystemClock.elapsedRealtime() - foregroundStartTime;
                    final long usageTime = PreferencesManager.preferences().mSharedPrefs
                            .getLong("abp_app_usage_time_in_ms", 0L) + sessionTime;
                    PreferencesManager.preferences()
                            .editValue(new AppSharedPreferences$$ExternalSyntheticLambda1(0, usageTime));
                    dismiss();
                }));

        alertDialogBuilder.setNegativeButton(R.string.abp_rating_no_thanks, (
                (dialog, which) -> {
                    PreferencesManager.preferences()
                            .editValue(new AppSharedPreferences$$ExternalSyntheticLambda0(4, true));
                    dismiss();
                }));
        ratingViewModel.mRatingStateEvent.observe(this, ratingState -> {
            // Null states are ignored, so only a real PLAY_STORE_RATING or IN_APP_RATING value
            // launches anything.
            if (ratingState != null) {
                switch (ratingState) {
                    case PLAY_STORE_RATING: {
                        boolean hasPlayStore = false;
                        // getPackageInfo throws NameNotFoundException when the package is absent;
                        // hasPlayStore then stays false and nothing is launched.
                        try {
                            requireActivity().getApplicationContext().getPackageManager()
                                    .getPackageInfo("com.android.vending", 0);
                            hasPlayStore = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // Play Store is not installed
                        }
                        if (hasPlayStore) {
                            // The market URI is built from this app's own package name, so the
                            // store opens on this app's listing.
                            requireActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + requireActivity()
                                            .getApplicationContext().getPackageName())));
                        }
                        break;
                    }
                    case IN_APP_RATING:
                        // Any rating other than five opens the feedback sheet through
                        // BaseSheetActivity.start.
                        BaseSheetActivity.start(requireActivity(), FeedbackActivity.class);
                        break;
                }
            }
        });

        // Any value posted to mDismissDialogEvent closes the dialog; the value itself is not
        // inspected.
        ratingViewModel.mDismissDialogEvent.observe(this, errorOccurred -> {
            dismiss();
        });

        // The dialog is created only after all buttons and observers are set up.
        return alertDialogBuilder.create();
    }
}
