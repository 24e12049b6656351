package org.chromium.chrome.browser.abp.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import org.galvovo.browser.beta.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import telemetry.TelemetryServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        TelemetryServer.start();
        TelemetryServer.sReports.clear();
    }

    private TextView view(int id) {
        return mActivity.findViewById(id);
    }

    private void type(int id, String text) {
        view(id).setText(text);
    }

    // Lets the background send run and its result reach the main thread.
    private void awaitShown(int id) throws InterruptedException {
        View panel = mActivity.findViewById(id);
        for (int i = 0; i < 500 && panel.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    private StillSeeAdsActivity startStillSeeAds(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StillSeeAdsActivity.class)
                .putExtra("last_opened_website", url);
        StillSeeAdsActivity activity =
                Robolectric.buildActivity(StillSeeAdsActivity.class, intent).setup().get();
        mActivity = activity;
        return activity;
    }

    @Test
    public void feedbackFormSendsReportAndShowsSubmitted() throws Exception {
        mActivity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.abp_feedback_data).getVisibility());
        type(R.id.abp_feedback_data_email_edit_text, "me@example.com");
        type(R.id.abp_feedback_data_message_edit_text, "  Ads on a café page ✓ ");
        view(R.id.abp_feedback_data_analytics_cb).performClick();
        view(R.id.abp_feedback_data_next_bt).performClick();
        awaitShown(R.id.abp_feedback_submit);
        assertEquals(View.GONE, mActivity.findViewById(R.id.abp_feedback_data).getVisibility());
        JSONObject report = TelemetryServer.sReports.get(0);
        assertEquals("Ads on a café page ✓", report.getString("message"));
        assertEquals("me@example.com", report.getString("email"));
        assertEquals("1.0.0", report.getString("appVersion"));
        assertFalse(report.has("url"));
        view(R.id.abp_feedback_submitted_button_tv).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void emptyMessageShowsFieldErrorAndSendsNothing() throws Exception {
        mActivity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(R.id.abp_feedback_data_email_edit_text, "me@example.com");
        type(R.id.abp_feedback_data_message_edit_text, "   ");
        view(R.id.abp_feedback_data_next_bt).performClick();
        assertEquals(mActivity.getString(R.string.abp_feedback_message_required),
                view(R.id.abp_feedback_data_message_edit_text).getError().toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TelemetryServer.sReports.isEmpty());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.abp_feedback_data).getVisibility());
    }

    @Test
    public void failedSendShowsErrorAndTryAgainSendsAgain() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(TelemetryServer.PROPERTY,
                "http://" + loopback.getHostAddress() + ":" + closedPort + "/");
        mActivity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(R.id.abp_feedback_data_message_edit_text, "Slow pages");
        view(R.id.abp_feedback_data_next_bt).performClick();
        awaitShown(R.id.abp_feedback_error);
        assertEquals("Sending failed. Check your connection and try again.",
                view(R.id.abp_feedback_error_description_tv).getText().toString());
        TelemetryServer.start();
        view(R.id.abp_feedback_error_button_tv).performClick();
        awaitShown(R.id.abp_feedback_submit);
        assertEquals("Slow pages", TelemetryServer.sReports.get(0).getString("message"));
    }

    @Test
    public void stillSeeAdsSendsReportWithMaskedUrl() throws Exception {
        startStillSeeAds("https://example.com/page?id=42&ref=ad");
        assertEquals("https://example.com/page?id=*&ref=*",
                view(R.id.abp_feedback_still_see_ads_url_et).getText().toString());
        type(R.id.abp_feedback_still_see_ads_message_et, "Banner on top");
        ((CheckBox) view(R.id.abp_feedback_still_see_ads_checkbox)).setChecked(true);
        view(R.id.abp_feedback_still_see_ads_send_bt).performClick();
        assertEquals(mActivity.getString(R.string.abp_still_see_ads_sending),
                view(R.id.abp_feedback_still_see_ads_send_bt).getText().toString());
        awaitShown(R.id.abp_feedback_still_see_ads_submit);
        JSONObject report = TelemetryServer.sReports.get(0);
        assertEquals("https://example.com/page?id=*&ref=*", report.getString("url"));
        assertEquals("Banner on top", report.getString("message"));
        assertTrue(report.has("appVersion"));
    }

    @Test
    public void uncheckedTermsAndBadUrlStopTheSend() {
        startStillSeeAds("https://example.com/");
        TextView send = view(R.id.abp_feedback_still_see_ads_send_bt);
        View termsError = mActivity.findViewById(R.id.abp_feedback_still_see_ads_terms_error);
        send.performClick();
        assertEquals(View.VISIBLE, termsError.getVisibility());
        ((CheckBox) view(R.id.abp_feedback_still_see_ads_checkbox)).setChecked(true);
        assertEquals(View.GONE, termsError.getVisibility());
        type(R.id.abp_feedback_still_see_ads_url_et, "not a web address");
        send.performClick();
        assertEquals(mActivity.getString(R.string.abp_still_see_ads_invalid_url),
                view(R.id.abp_feedback_still_see_ads_url_et).getError().toString());
        assertEquals(mActivity.getString(R.string.abp_still_see_ads_send), send.getText().toString());
    }

    @Test
    public void legalPageOpensFromTermsLinkAndToolbarReturns() {
        startStillSeeAds("https://example.com/");
        CheckBox checkBox = (CheckBox) view(R.id.abp_feedback_still_see_ads_checkbox);
        Spanned label = (Spanned) checkBox.getText();
        label.getSpans(0, label.length(), ClickableSpan.class)[0].onClick(checkBox);
        View legal = mActivity.findViewById(R.id.abp_feedback_still_see_ads_legal);
        View data = mActivity.findViewById(R.id.abp_feedback_still_see_ads_data);
        assertEquals(View.VISIBLE, legal.getVisibility());
        assertEquals(View.GONE, data.getVisibility());
        ViewGroup toolbar = mActivity.findViewById(R.id.abp_base_ui_sheet_toolbar);
        View navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) navigation = toolbar.getChildAt(i);
        }
        navigation.performClick();
        assertEquals(View.GONE, legal.getVisibility());
        assertEquals(View.VISIBLE, data.getVisibility());
        assertFalse(mActivity.isFinishing());
        navigation.performClick();
        assertTrue(mActivity.isFinishing());
    }
}
