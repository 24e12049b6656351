/*
 * Loads changelog entries from a bundled raw JSON resource and caches the parsed list per current
 * locale, so later calls for that locale return the same list object. The resource is an array of
 * objects, each with version, icon, title and a logs string array, and each object becomes a
 * Changelog. Any failure while reading or parsing is reported to analytics, and whatever was
 * parsed up to that point is returned and cached.
 */
package org.chromium.chrome.browser.abp.changelog;

import android.content.res.Resources;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.galvovo.browser.beta.R;
import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.content.ResourcesUtils;
import org.chromium.chrome.browser.adblock.base.BaseHooksImpl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ChangelogManager {
    public final HashMap mChangelogsCache;
    public final HashMap mLastChangelogCache;

    public ChangelogManager() {
        this.mChangelogsCache = new HashMap();
        this.mLastChangelogCache = new HashMap();
    }

    public final List loadChangelogs() {
        List changelogs;
        Locale currentLocale = ResourcesUtils.getCurrentLocale();
        List cached = (List)this.mChangelogsCache.get(currentLocale);
        // A cached list is returned without rereading, even an empty one left by a failed load.
        if(cached != null) {
            return cached;
        }

        changelogs = new ArrayList();
        try {
            BaseHooksImpl.get();
            Resources resources = ContextUtils.sApplicationContext.getResources();
            // Raw resources resolve against the current configuration, so different locales can
            // yield different content.
            Reader reader = new InputStreamReader(resources.openRawResource(R.raw.abp_changelog));
            String content;
            try {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[0x2000];
                // Reads in 8192-char chunks until read returns -1, appending each chunk to the
                // writer.
                for(int size = reader.read(buffer); size >= 0; size = reader.read(buffer)) {
                    writer.write(buffer, 0, size);
                }

                content = writer.toString();
            }
            catch(Throwable throwable) {
                try {
                    reader.close();
                }
                catch(Throwable unused) {
                }

                throw throwable;
            }
            reader.close();
            JSONArray records = new JSONArray(new JSONTokener(content));
            for(int i = 0; i < records.length(); ++i) {
                JSONObject item = records.getJSONObject(i);
                ArrayList logs = new ArrayList();
                JSONArray logElements = item.getJSONArray("logs");
                for(int j = 0; j < logElements.length(); ++j) {
                    logs.add(logElements.getString(j));
                }

                // getString and getJSONArray throw on a missing key, which stops parsing at that
                // record; earlier records are kept.
                changelogs.add(new Changelog(logs, item.getString("version"), item.getString("icon"), item.getString("title")));
            }
        }
        catch(Throwable throwable) {
            AnalyticsManager.analytics().logCrash(throwable);
        }

        this.mChangelogsCache.put(currentLocale, changelogs);
        return changelogs;
    }
}
