/*
 * Validates the feedback form, posts it as JSON over HTTP and reports the outcome through
 * FeedbackViewModel. validateInput checks the message on the calling thread, then hands
 * sendFeedback to BackgroundTask and maps the returned code to the submitted or error state.
 * sendFeedback builds the payload, adding device, network and ad-blocking details only when the
 * user agreed to share data. It then returns the server's status code, or one of two sentinel
 * codes when nothing is sent or the request throws.
 */
package org.chromium.chrome.browser.abp.feedback;

import J.N;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.galvovo.browser.beta.R;
import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.about_settings.AboutChromeSettings;
import org.chromium.components.adblock.AdblockController;
import org.json.JSONObject;

import timber.log.Timber;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.chromium.chrome.browser.abp.base.os.BackgroundTask;

public abstract class FeedbackActivityBindings {

    public static void validateInput(
            @NonNull final TextView emailEditText,
            @NonNull final TextView messageEditText,
            @NonNull final CheckBox shareOptionsCheckBox,
            @NonNull final FeedbackViewModel model
    ) {
        final Context context = emailEditText.getContext();
        // The message is trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        final String message = messageEditText.getText().toString().trim();

        if (TextUtils.isEmpty(message)) {
            messageEditText.requestFocus();
            // On an empty message nothing is sent and the view model state is left as it was; the
            // error appears on the field itself.
            messageEditText.setError(context.getString(R.string.abp_feedback_message_required));
        } else {
            // Field values are read here, before the background task starts, so the task works on
            // plain values rather than views.
            final String email = emailEditText.getText().toString().trim();
            final boolean shareData = shareOptionsCheckBox.isChecked();

            // With an empty url, sendFeedback leaves out the url key and reports urlWhitelisted as
            // 0. Only 200 counts as success; any other code, including 700 and 701, leads to the
            // error page.
            BackgroundTask.execute(() -> sendFeedback("", email, message, shareData),
                    responseCode -> model.mCurrentFeedbackState.setValue(
                            // HTTP 200 means the feedback was accepted
                            responseCode == 200
                                    ? FeedbackViewModel.FeedbackState.TYPE_SUBMITTED
                                    : FeedbackViewModel.FeedbackState.TYPE_ERROR));
        }
    }

    /**
     * Posts the feedback as JSON and returns the HTTP response code, 700 when there is nothing
     * to send or 701 when the request failed.
     */
    static int sendFeedback(final String url, final String email, final String message,
            final boolean shareData) {
        // Keys are added only for non-empty values, so a payload may hold nothing but the message.
        final JSONObject json = new JSONObject();
        // A failure while gathering fields is logged and swallowed, so the request still goes out
        // with whatever keys were added before it.
        try {
            if (!TextUtils.isEmpty(url)) {
                json.put("url", url);
            }
            if (!TextUtils.isEmpty(email)) {
                json.put("email", email);
            }
            if (!TextUtils.isEmpty(message)) {
                json.put("message", message);
            }
            // Device and ad-blocking details are added only when the sharing checkbox is ticked.
            if (shareData) {
                final Context context = ContextUtils.getApplicationContext();
                json.put("appVersion",
                        AboutChromeSettings.getApplicationVersion(context, N.MMSdy2S5()));
                json.put("androidVersion", Build.VERSION.RELEASE);

                final ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                final NetworkInfo mobileInfo =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                final boolean mobileConnected =
                        mobileInfo != null && mobileInfo.isConnectedOrConnecting();
                final NetworkInfo wifiInfo =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A missing NetworkInfo counts as not connected. Mobile is checked first, so with
                // both mobile and Wi-Fi connected the network value is 0.
                final boolean wifiConnected =
                        wifiInfo != null && wifiInfo.isConnectedOrConnecting();
                // 0 for mobile, 1 for Wi-Fi, -1 for no connection
                json.put("network", mobileConnected ? 0 : wifiConnected ? 1 : -1);
                json.put("activeFilters", FeedbackHelper.getActiveFilters());
                // acceptableAds is 1 when N.MHXcwnjo() returns true, otherwise 0.
                json.put("acceptableAds", N.MHXcwnjo() ? 1 : 0);

                // urlAllowed becomes 1 only when the url exactly equals an allowed domain. The
                // loop stops at the first match, and an empty url skips the scan.
                int urlAllowed = 0;
                if (!TextUtils.isEmpty(url)) {
                    for (final String domain : AdblockController.getAllowedDomains()) {
                        if (domain.equals(url)) {
                            urlAllowed = 1;
                            break;
                        }
                    }
                }
                json.put("urlWhitelisted", urlAllowed);
            }
        } catch (final Throwable e) {
            Timber.e(e);
        }

        final String body = json.toString();
        HttpURLConnection connection = null;
        try {
            // The endpoint is read from the abp.telemetry.url system property, with a built-in
            // address when the property is unset.
            connection = (HttpURLConnection) new URL(System.getProperty("abp.telemetry.url", "https://mobile-telemetry.example"))
                    .openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            if (TextUtils.isEmpty(body)) {
                connection.disconnect();
                return 700;
            }
            // try-with-resources closes the stream after the UTF-8 body is written, before the
            // response code is read.
            try (DataOutputStream outputStream =
                         new DataOutputStream(connection.getOutputStream())) {
                outputStream.write(body.getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            }
            // getResponseCode blocks until the server answers.
            return connection.getResponseCode();
        } catch (final Throwable e) {
            Timber.e(e);
            return 701;
        } finally {
            // The finally block releases the connection on every path, including the early 700
            // return and the 701 failure return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
