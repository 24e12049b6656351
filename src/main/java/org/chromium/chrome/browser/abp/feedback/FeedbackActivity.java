/*
 * Shows a feedback sheet with three pages: a data form, a submitted confirmation and an error
 * page, with one shown at a time. Which page shows follows the FeedbackViewModel state.
 * FeedbackActivityBindings.validateInput sets that state after sending the feedback in the
 * background. Both the Next button and the error page's try-again button run the same validation
 * and send, so a retry reads whatever the form fields hold at that moment.
 */
package org.chromium.chrome.browser.abp.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;
import org.chromium.chrome.browser.abp.base_ui.widget.ViewUtils;

/**
 * An activity responsible for receiving user feedback
 */
public class FeedbackActivity extends BaseSheetActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes from a ViewModelProvider scoped to this activity, so its state
        // survives configuration changes while the activity lives.
        FeedbackViewModel feedbackViewModel =
                new ViewModelProvider(this).get(FeedbackViewModel.class);

        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.abp_feedback_activity);
        final Toolbar toolbar = findViewById(R.id.abp_base_ui_sheet_toolbar);
        final TextView emailEditText = findViewById(R.id.abp_feedback_data_email_edit_text);
        final TextView messageEditText = findViewById(R.id.abp_feedback_data_message_edit_text);
        final CheckBox shareOptionsCheckBox = findViewById(R.id.abp_feedback_data_analytics_cb);
        final View submitLayout = findViewById(R.id.abp_feedback_submit);
        final View dataLayout = findViewById(R.id.abp_feedback_data);
        final View errorLayout = findViewById(R.id.abp_feedback_error);
        Button nextButton = findViewById(R.id.abp_feedback_data_next_bt);
        TextView errorTryAgainButton = findViewById(R.id.abp_feedback_error_button_tv);
        TextView errorTextView = findViewById(R.id.abp_feedback_error_description_tv);
        TextView submitDoneButton = findViewById(R.id.abp_feedback_submitted_button_tv);

        toolbar.setTitle(R.string.abp_feedback_title);

        nextButton.setOnClickListener(viewParam -> FeedbackActivityBindings
                .validateInput(emailEditText, messageEditText, shareOptionsCheckBox,
                        feedbackViewModel));
        errorTryAgainButton.setOnClickListener(viewParam ->
                FeedbackActivityBindings.validateInput(emailEditText, messageEditText,
                        shareOptionsCheckBox, feedbackViewModel));
        errorTextView.setText(SpanUtils.applyBoldSpan(errorTextView.getContext()
                .getString(R.string.abp_feedback_error_description)));
        // The done button only closes the sheet; the view model state is not reset.
        submitDoneButton.setOnClickListener(viewParam -> finish());

        // Each handled state hides the other two layouts and shows its own. The observer is tied
        // to this activity's lifecycle, so when the activity becomes active again it receives the
        // latest state and restores the right page. A state not listed here leaves visibility
        // unchanged.
        feedbackViewModel.mCurrentFeedbackState.observe(this, feedbackState -> {
            switch (feedbackState) {
                case TYPE_DATA:
                    ViewUtils.hideAllViews(submitLayout, errorLayout);
                    dataLayout.setVisibility(View.VISIBLE);
                    break;
                case TYPE_SUBMITTED:
                    ViewUtils.hideAllViews(dataLayout, errorLayout);
                    submitLayout.setVisibility(View.VISIBLE);
                    break;
                case TYPE_ERROR:
                    ViewUtils.hideAllViews(submitLayout, dataLayout);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }
}
