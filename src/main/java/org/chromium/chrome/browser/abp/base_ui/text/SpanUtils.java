package org.chromium.chrome.browser.abp.base_ui.text;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

/**
 * Styles the part of a text between a start and an end tag ("<b>…</b>" bold, "<link>…</link>"
 * clickable; in string resources written as &lt;b&gt; …). The tags are removed. A text without
 * the tags gets the span over its whole length.
 */
public abstract class SpanUtils {
    public static SpannableString applyBoldSpan(String text) {
        return applySpan(text, "<b>", "</b>", new StyleSpan(Typeface.BOLD));
    }

    public static SpannableString applyClickableSpan(String text, View.OnClickListener listener) {
        return applySpan(text, "<link>", "</link>", new SpanUtils$1(listener));
    }

    private static SpannableString applySpan(String text, String startTag, String endTag, Object span) {
        int start = text.indexOf(startTag);
        int end = start < 0 ? -1 : text.indexOf(endTag, start);
        if (end < 0) {
            SpannableString whole = new SpannableString(text);
            whole.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return whole;
        }
        String stripped = text.substring(0, start) + text.substring(start + startTag.length(), end)
                + text.substring(end + endTag.length());
        SpannableString result = new SpannableString(stripped);
        result.setSpan(span, start, end - startTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
