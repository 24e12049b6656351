/*
 * Moves the previous browser's default search engine into Chromium's TemplateUrlService. migrate
 * reads the old engine name from the "GeckoApp" preferences and stops early when it already names
 * a preset engine. Otherwise it parses the search engines file and posts a CompleteMigrationTask
 * to the UI thread. completeMigration picks a matching TemplateUrl, first with a strict comparator
 * and then a fallback one, sets it as the default and opens mLock. migrate returns mSuccess, which
 * only completeMigration sets.
 */
package org.chromium.chrome.browser.adblock.migration;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Locale;

import lombok.val;

import org.chromium.base.ContextUtils;
import org.chromium.components.search_engines.TemplateUrl;
import org.chromium.components.search_engines.TemplateUrlService;
import org.json.JSONException;

import timber.log.Timber;

public final class DefaultSearchEngineRoutine extends MigrationRoutine {

    /**
     * These are matched as case-insensitive substrings of the stored name, so "DuckDuckGo Lite"
     * counts as already set.
     */
    public final String[] mDefaultSearchEngines = {
            "duckduckgo",
            "google",
    };

    public boolean mSuccess;

    public DefaultSearchEngineRoutine(String name, MigrationParams params) {
        super(name, params);
    }

    public void completeMigration(TemplateUrlService service, DefaultSearchEngineParser.SearchEngineInfo searchEngineInfo) {
        @Nullable
        var match = findSuitableTemplateUrl(service, searchEngineInfo, new FirstSearchEngineComparator());
        if (match == null) {
            match = findSuitableTemplateUrl(service, searchEngineInfo, new FallbackSearchEngineComparator());
        }
        if (match != null) {
            service.setSearchEngine(match.getKeyword());
            mSuccess = true;
        }
        // The lock is opened whether or not a match was found, so whatever waits on it is released
        // on failure too.
        mLock.open();
    }

    @Nullable
    public TemplateUrl findSuitableTemplateUrl(
            TemplateUrlService service,
            DefaultSearchEngineParser.SearchEngineInfo searchEngineInfo,
            SearchEngineComparator comparator
    ) {
        // Template URLs form the outer loop, so the earliest URL in service order that matches any
        // domain wins, not the first domain in the list.
        for (TemplateUrl templateUrl : service.getTemplateUrls()) {
            for (val domain : searchEngineInfo.domains) {
                if (comparator.compare(templateUrl, domain)) {
                    return templateUrl;
                }
            }
        }
        return null;
    }

    @Override
    public boolean migrate() {
        var preferences = ContextUtils.getApplicationContext().getSharedPreferences("GeckoApp", Context.MODE_PRIVATE);
        var searchEngineName = preferences.getString("search.engines.defaultname", null);

        if (isDefaultSearchEngineSet(searchEngineName, mDefaultSearchEngines)) {
            // Default search engine is already set
            return true;
        }

        if (mParams.mSearchEnginesFile == null || !mParams.mSearchEnginesFile.exists()) {
            return false;
        }

        var defaultSearchEngineParser = new DefaultSearchEngineParser(mParams.mSearchEnginesFile);

        @Nullable
        DefaultSearchEngineParser.SearchEngineInfo searchEngineInfo = null;
        try {
            searchEngineInfo = defaultSearchEngineParser.getSearchEngineInfo();
        } catch (IOException | JSONException e) {
            Timber.e(e, "Failed to parse search engines file.");
        }
        // This covers both a parse exception and a parser that returns null; either way the
        // routine fails.
        if (searchEngineInfo == null) {
            return false;
        }

        var task = new CompleteMigrationTask(this, searchEngineInfo);

        postMigrateOnUi(task);

        // This is true only if completeMigration has already set a default engine by the time this
        // line runs.
        return mSuccess;
    }

    private static boolean isDefaultSearchEngineSet(@Nullable String outName, String[] searchEngineNames) {
        if (outName == null || searchEngineNames == null) {
            return false;
        }
        var lowerCaseName = outName.toLowerCase(Locale.US);
        for (var searchEngine : searchEngineNames) {
            if (lowerCaseName.contains(searchEngine.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
