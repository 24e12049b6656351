/*
 * Shows a bottom sheet with a tutorial video and two numbered steps for making the browser the
 * default. Tapping the button logs an analytics event, calls IntentUtils.requestDefaultBrowser and
 * closes the sheet. A lifecycle observer starts the video each time the activity resumes and
 * removes itself when the activity is destroyed.
 */
package org.chromium.chrome.browser.abp.preferences_ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.content.IntentUtils;
import org.chromium.chrome.browser.abp.base_ui.app.BaseSheetActivity;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;

public final class DefaultBrowserBottomSheetActivity extends BaseSheetActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // The base sheet activity is set up first, before the layout is inflated and its views are
        // looked up.
        super.onCreate(bundle);
        setContentView(R.layout.abp_default_browser_bottom_sheet_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.abp_base_ui_sheet_toolbar);
        VideoView videoView = (VideoView) findViewById(R.id.abp_default_browser_video_view);
        TextView stepOneText = (TextView) findViewById(R.id.abp_default_browser_bottom_sheet_action_step1_tv);
        // Each step icon contains a view with the same id abp_ic_oval_tv, so the lookup is scoped
        // to that icon to reach the right badge.
        TextView stepOneBadge = (TextView) findViewById(R.id.abp_default_browser_bottom_sheet_ic_step1).findViewById(R.id.abp_ic_oval_tv);
        TextView stepTwoText = (TextView) findViewById(R.id.abp_default_browser_bottom_sheet_action_step2_tv);
        TextView stepTwoBadge = (TextView) findViewById(R.id.abp_default_browser_bottom_sheet_ic_step2).findViewById(R.id.abp_ic_oval_tv);
        Button button = (Button) findViewById(R.id.abp_default_browser_bottom_sheet_button);
        toolbar.setTitle(getString(R.string.abp_default_browser_sheet_title));
        stepOneText.setText(SpanUtils.applyBoldSpan(getString(R.string.abp_default_browser_step1)));
        stepOneBadge.setText(getString(R.string.abp_default_browser_step1_badge));
        stepTwoText.setText(SpanUtils.applyBoldSpan(getString(R.string.abp_default_browser_step2)));
        stepTwoBadge.setText(getString(R.string.abp_default_browser_step2_badge));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The event carries no parameters, so a null bundle is passed.
                AnalyticsManager.analytics().logEvent("default_browser_settings_tapped", null);
                DefaultBrowserBottomSheetActivity defaultBrowserBottomSheetActivity = DefaultBrowserBottomSheetActivity.this;
                IntentUtils.requestDefaultBrowser(defaultBrowserBottomSheetActivity);
                // Finishing right after the request keeps the sheet from staying open behind it.
                defaultBrowserBottomSheetActivity.finish();
            }
        });
        // Starts the video on resume and unregisters itself on destroy.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                // Running on every ON_RESUME sets the video again and restarts it, for example
                // after returning from another screen.
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Builds an android.resource URI of the form package name then resource id,
                    // which lets VideoView load the raw resource.
                    Uri videoUri = Uri.parse("android.resource://" + DefaultBrowserBottomSheetActivity.this.getPackageName() + "/" + R.raw.abp_default_browser_tutorial);
                    videoView.setVideoURI(videoUri);
                    videoView.start();
                    videoView.setOnPreparedListener(new DefaultBrowserBottomSheetActivityBindings$$ExternalSyntheticLambda1());
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer on ON_DESTROY stops it from holding this activity and
                    // its video view.
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
