// Stand-in for Chromium's org.chromium.content_public.browser.UiThreadTaskTraits (host code, not rebuilt).
package org.chromium.content_public.browser;

public final class UiThreadTaskTraits {
    public static final int USER_VISIBLE = 7;
    public static final int DEFAULT = USER_VISIBLE;
}
