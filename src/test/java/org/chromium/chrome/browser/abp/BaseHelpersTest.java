package org.chromium.chrome.browser.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import org.chromium.chrome.browser.abp.base.content.IntentUtils;
import org.chromium.chrome.browser.abp.base.content.ResourcesUtils;
import org.chromium.chrome.browser.abp.base.net.UrlUtils;
import org.chromium.chrome.browser.abp.base.os.BackgroundTask;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils;
import org.chromium.chrome.browser.abp.base_ui.text.SpanUtils$1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {
    @Test
    public void backgroundTaskRunsOffMainAndDeliversOnMain() throws Exception {
        AtomicReference<Thread> taskThread = new AtomicReference<>();
        AtomicReference<Object> delivered = new AtomicReference<>();
        BackgroundTask.execute(() -> {
            taskThread.set(Thread.currentThread());
            return "result";
        }, result -> delivered.set(Looper.myLooper() == Looper.getMainLooper() ? result : "wrong thread"));
        for (int i = 0; i < 500 && delivered.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("result", delivered.get());
        assertFalse(taskThread.get() == Looper.getMainLooper().getThread());
    }

    @Test
    public void spansMarkTheTaggedPartOrTheWholeText() {
        SpannableString bold = SpanUtils.applyBoldSpan("Tap <b>Set as default</b> now");
        assertEquals("Tap Set as default now", bold.toString());
        StyleSpan span = bold.getSpans(0, bold.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, span.getStyle());
        assertEquals(4, bold.getSpanStart(span));
        assertEquals(18, bold.getSpanEnd(span));

        View[] clicked = new View[1];
        SpannableString link = SpanUtils.applyClickableSpan("Learn more", v -> clicked[0] = v);
        SpanUtils$1 clickable = link.getSpans(0, link.length(), SpanUtils$1.class)[0];
        assertEquals(0, link.getSpanStart(clickable));
        assertEquals(10, link.getSpanEnd(clickable));
        View view = new View(RuntimeEnvironment.getApplication());
        clickable.onClick(view);
        assertSame(view, clicked[0]);
    }

    @Test
    public void urlDomainDropsSchemeAndWww() {
        assertEquals("example.org", UrlUtils.getDomainFromUrl("https://www.example.org/path?q=1"));
        assertEquals("shop.example.com", UrlUtils.getDomainFromUrl("shop.example.com/cart"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void currentLocaleComesFromConfiguration() {
        assertEquals(Locale.FRANCE, ResourcesUtils.getCurrentLocale());
    }

    @Test
    public void defaultBrowserCanBeRequestedUntilAppIsDefault() {
        assertTrue(IntentUtils.canRequestDefaultBrowser(RuntimeEnvironment.getApplication()));

        ResolveInfo own = new ResolveInfo();
        own.match = IntentFilter.MATCH_CATEGORY_SCHEME;
        own.activityInfo = new ActivityInfo();
        own.activityInfo.packageName = RuntimeEnvironment.getApplication().getPackageName();
        own.activityInfo.name = "Browser";
        Intent intent = new Intent(Intent.ACTION_VIEW, IntentUtils.TEST_URL)
                .addCategory(Intent.CATEGORY_BROWSABLE).addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, own);
        assertFalse(IntentUtils.canRequestDefaultBrowser(RuntimeEnvironment.getApplication()));
    }
}
