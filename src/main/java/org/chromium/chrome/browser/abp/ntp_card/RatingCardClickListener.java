/*
 * Opens the rating dialog when the user moves the rating card's bar. It passes the chosen rating,
 * rounded up to a whole number, to the dialog and then clears the bar.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.feedback.RatingDialogFragment;

public final class RatingCardClickListener implements RatingBar.OnRatingBarChangeListener {

    private final AppCompatActivity mActivity;

    public RatingCardClickListener(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Programmatic changes, including the setRating(0) below, arrive with fromUser false and
        // are ignored, so the reset does not open the dialog a second time.
        if (fromUser) {
            // Example: a half-star pick of 3.5 becomes 4.0, and whole values stay the same.
            float modifiedRating = (float) Math.ceil(rating);
            Bundle arguments = new Bundle();
            arguments.putFloat("abp_rating_param", modifiedRating);
            RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            ratingDialogFragment.setArguments(arguments);
            ratingDialogFragment.show(mActivity.getSupportFragmentManager(), null);
            ratingBar.setRating(0);
            AnalyticsManager.analytics().logEvent("core_tap_rating_card", null);
        }
    }
}
