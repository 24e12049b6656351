package org.chromium.chrome.browser.abp.base.net;

import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

public abstract class UrlUtils {

    public static URL createURL(final String url) {
        try {
            return new URL(url);
        } catch (final MalformedURLException MURLE) {
            Timber.w(MURLE);
            try {
                return new URL("http://" + url);
            } catch (final MalformedURLException MURLE_HTTP) {
                Timber.w(MURLE_HTTP);
                return null;
            }
        }
    }

    public static String getDomainFromUrl(final String url) {
        String ret = null;
        try {
            URL url_ = createURL(url);
            if (url_ != null) ret = url_.toString();
            else ret = url;
            ret = new URL(ret).getHost();
            if (ret != null)
                ret = ret.startsWith("www.") ? ret.substring(4) : ret;
            else
                ret = "";
        } catch (final MalformedURLException MURLE) {
            Timber.e(MURLE + "url: " + url);
            ret = "";
        }
        return ret;
    }

}
