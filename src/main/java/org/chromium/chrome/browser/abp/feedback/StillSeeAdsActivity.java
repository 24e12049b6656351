/*
 * Runs a sheet where the user reports ads they still see. The sheet has a form with the page URL,
 * email, message and a terms checkbox, a legal page, a submitted page and an error page, and it
 * switches which of these is visible. A view model holds the URL and the current state as
 * LiveData, and observers set up in onCreate turn changes to them into the URL field text and the
 * visible page. Sending validates the form, runs the feedback task from FeedbackHelper in the
 * background, and maps the response code to a state, which the state observer then renders.
 */
package org.chromium.chrome.browser.abp.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.base.os.BackgroundTask;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;
import org.chromium.chrome.browser.abp.base_ui.widget.ViewUtils;

public final class StillSeeAdsActivity extends BaseSheetActivity {

    /**
     * Left empty, because all view wiring happens in onCreate after the layout is set.
     */
    @Override
    public final void performBinding() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to this activity, so its LiveData survives a configuration
        // change and re-renders the last URL and state when the observers below attach.
        StillSeeAdsViewModel stillSeeAdsViewModel = new ViewModelProvider(this).get(StillSeeAdsViewModel.class);
        setContentView(R.layout.abp_feedback_still_see_ads_activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each query parameter keeps its name but loses its value. For ?q=cats&page=2 the
            // regex matches ?q=cats and then &page=2, which yields ?q=*&page=*. An empty URL
            // passes through unchanged.
            String lastOpenedUrl = extras.getString("last_opened_website");
            // Mask query parameter values before showing the URL
            String maskedUrl = !lastOpenedUrl.isEmpty()
                    ? lastOpenedUrl.replaceAll("([?&][^&]*)=([^&]*)", "$1=*") : lastOpenedUrl;
            // The masked form feeds the visible URL field, while the saved state handle keeps the
            // full URL under active_tab.
            stillSeeAdsViewModel.mActiveTabUrl.setValue(maskedUrl);
            stillSeeAdsViewModel.mSavedStateHandle.set("active_tab", lastOpenedUrl);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.abp_base_ui_sheet_toolbar);
        View dataView = findViewById(R.id.abp_feedback_still_see_ads_data);
        View submitView = findViewById(R.id.abp_feedback_still_see_ads_submit);
        View legalView = findViewById(R.id.abp_feedback_still_see_ads_legal);
        View errorView = findViewById(R.id.abp_feedback_still_see_ads_error);
        ViewGroup rootLayout = (ViewGroup) findViewById(R.id.abp_feedback_still_see_ads_root_layout);
        toolbar.setTitle(R.string.abp_still_see_ads_title);
        // The navigation button acts as both close and back. When the legal page is hidden it ends
        // the activity; otherwise it returns to the form and restores the close icon that the
        // terms link replaced with a back icon.
        toolbar.setNavigationOnClickListener(v -> {
            if (legalView.getVisibility() == View.GONE) {
                finish();
            } else {
                // Leave the legal page and return to the form
                TransitionManager.beginDelayedTransition(rootLayout);
                ViewUtils.hideAllViews(submitView, errorView, legalView);
                dataView.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.abp_ic_close));
            }
        });
        TextView urlField = (TextView) findViewById(R.id.abp_feedback_still_see_ads_url_et);
        // Empty values are skipped, so an observed empty URL never clears text already in the
        // field.
        stillSeeAdsViewModel.mActiveTabUrl.observe(this, url -> {
            if (!TextUtils.isEmpty(url)) {
                urlField.setText(url);
            }
        });
        TextView legalText = (TextView) findViewById(R.id.abp_feedback_still_see_ads_legal_text);
        // The legal text is parsed as HTML and given LinkMovementMethod so that its links respond
        // to taps.
        legalText.setText(Html.fromHtml(
                legalText.getContext().getString(R.string.abp_still_see_ads_legal_text)));
        legalText.setMovementMethod(LinkMovementMethod.getInstance());
        CheckBox checkBox = (CheckBox) findViewById(R.id.abp_feedback_still_see_ads_checkbox);
        AppCompatTextView termsError = (AppCompatTextView) findViewById(R.id.abp_feedback_still_see_ads_terms_error);
        // The clickable span inside the terms text opens the legal page and swaps the navigation
        // icon to back. The movement method set below is what lets the span receive clicks.
        checkBox.setText(SpanUtils.applyClickableSpan(checkBox.getContext().getString(R.string.abp_still_see_ads_terms), v -> {
            // Open the legal page
            TransitionManager.beginDelayedTransition(rootLayout);
            ViewUtils.hideAllViews(dataView, submitView);
            legalView.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.abp_ic_back));
        }));
        // Checking the box hides the terms error raised by the send button; only a send attempt
        // shows that error again.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked && termsError.getVisibility() == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(rootLayout);
                termsError.setVisibility(View.GONE);
            }
        });
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.abp_feedback_submitted_button_tv)).setOnClickListener(v -> finish());
        TextView errorButton = (TextView) findViewById(R.id.abp_feedback_error_button_tv);
        TextView errorDescription = (TextView) findViewById(R.id.abp_feedback_error_description_tv);
        errorDescription.setText(SpanUtils.applyBoldSpan(errorDescription.getContext().getString(R.string.abp_feedback_error_description)));
        Button button = (Button) findViewById(R.id.abp_feedback_still_see_ads_send_bt);
        // Retry returns to the form and clicks send programmatically, so the same validation runs
        // on the current field values before a new request goes out.
        errorButton.setOnClickListener(v -> {
            // Retry sending from the form
            errorView.setVisibility(View.GONE);
            dataView.setVisibility(View.VISIBLE);
            button.performClick();
        });
        TextView emailField = (TextView) findViewById(R.id.abp_feedback_still_see_ads_email_et);
        TextView messageField = (TextView) findViewById(R.id.abp_feedback_still_see_ads_message_et);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.abp_feedback_still_see_ads_progress_bar);
        // The checkbox is checked first and the URL is validated only once the box is ticked, so
        // one click shows at most one of the two errors.
        button.setOnClickListener(v -> {
            boolean checked = checkBox.isChecked();
            Context context = termsError.getContext();
            boolean valid;
            if (!checked) {
                Drawable drawable =
                        AppCompatResources.getDrawable(context, R.drawable.abp_ic_error);
                Objects.requireNonNull(drawable);
                // mutate gives this drawable its own state, so the tint does not carry over to
                // other users of the same resource.
                Drawable tinted = drawable.mutate();
                tinted.setTintList(ActivityCompat.getColorStateList(
                        context, R.color.abp_feedback_terms_error_tint));
                termsError.setCompoundDrawablesWithIntrinsicBounds(tinted, null, null, null);
                TransitionManager.beginDelayedTransition(rootLayout);
                termsError.setVisibility(View.VISIBLE);
                valid = false;
            } else {
                String url = urlField.getText().toString().trim();
                // An empty URL is allowed. Otherwise it must fully match Patterns.WEB_URL; if it
                // does not, focus moves to the field with an error message and nothing is sent.
                if (url.isEmpty() || Patterns.WEB_URL.matcher(url).matches()) {
                    valid = true;
                } else {
                    urlField.requestFocus();
                    urlField.setError(context.getString(R.string.abp_still_see_ads_invalid_url));
                    valid = false;
                }
            }
            if (valid) {
                // Showing the sending text and disabling the button mark the request as in
                // progress while the background task runs.
                button.setText(R.string.abp_still_see_ads_sending);
                button.setEnabled(false);
                Rect rect = new Rect();
                button.getPaint().getTextBounds(button.getText().toString(), 0, button.getText().length(), rect);
                // The end padding is twice the measured width of the sending text. For example,
                // text 120 px wide gives 240 px of end padding, which keeps the spinner away from
                // the end of its bounds.
                int endPadding = rect.width() * 2;
                progressBar.setPaddingRelative(0, 0, endPadding, 0);
                progressBar.setVisibility(View.VISIBLE);
                // Draw the progress bar above the button
                progressBar.setElevation(button.getElevation() + 1.0F);
                String url = urlField.getText().toString().trim();
                String email = emailField.getText().toString().trim();
                String message = messageField.getText().toString().trim();
                // Only a result of exactly 200 counts as submitted; every other code, including
                // other 2xx codes, sets the error state. The chosen state is also stored in the
                // saved state handle under state.
                Consumer<Integer> onResult = result -> {
                    MutableLiveData<StillSeeAdsViewModel.State> currentState = stillSeeAdsViewModel.mCurrentState;
                    if (result == 200) {
                        currentState.setValue(StillSeeAdsViewModel.State.SUBMITTED);
                    } else {
                        currentState.setValue(StillSeeAdsViewModel.State.ERROR);
                    }
                    stillSeeAdsViewModel.mSavedStateHandle.set("state", currentState.getValue());
                };
                // The URL sent is the field's current text, which is the masked URL unless the
                // user edited it. The checkbox value passed is true here, since validation already
                // required it.
                BackgroundTask.execute(FeedbackHelper.createFeedbackTask(url, email, message, checkBox.isChecked()), onResult);
            }
        });
        // Null means no send has finished yet, so the layout's initial page stays visible.
        stillSeeAdsViewModel.mCurrentState.observe(this, state -> {
            if (state == null) {
                return;
            }
            // Show the page that belongs to the state's position in the enum
            switch (state.ordinal()) {
                // Position 0 shows the submitted page, position 1 the error page, and position 2
                // the form; any other position leaves the views untouched. Reordering the enum
                // constants changes which page each state shows.
                case 0:
                    ViewUtils.hideAllViews(dataView, errorView, legalView);
                    submitView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ViewUtils.hideAllViews(submitView, dataView, legalView);
                    errorView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ViewUtils.hideAllViews(submitView, errorView, legalView);
                    dataView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });
    }
}
