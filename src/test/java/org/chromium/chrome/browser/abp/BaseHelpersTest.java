package org.chromium.chrome.browser.abp;

import static org.junit.Assert.assertEquals;

import org.chromium.chrome.browser.abp.base.content.ResourcesUtils;
import org.chromium.chrome.browser.abp.base.net.UrlUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {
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
}
