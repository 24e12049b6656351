/*
 * Builds a list of top sites from a bookmarks database and hands it to the browser's most-visited
 * sites service. createQueryCursor fills a temporary topsites table inside a transaction and
 * returns a cursor ordered by slot position. loadItemsFromCursor turns up to eight rows into items
 * and pads them with defaults. migrateInBackground serialises at most eight items into the JSON
 * array kept in mTopSitesJson, and migrateOnUi passes that string to a MostVisitedSitesBridge, so
 * it relies on migrateInBackground having run first on the same instance.
 */
package org.chromium.chrome.browser.adblock.migration;

import J.N;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.chromium.chrome.browser.adblock.analytics.AnalyticsManager;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.chrome.browser.suggestions.mostvisited.MostVisitedSitesBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Migrates top sites.
 */
public final class TopSitesRoutine extends DbUiRoutine {
    public TopSitesRoutine(final String profileName, final MigrationParams params) {
        super(profileName, params);
    }
    /**
     * Default top sites.
     *
     * <p>It is used for filling the remaining empty slots of the top sites migrated from Gecko
     * engine, if any.
     *
     * @see #loadItemsFromCursor(Cursor)
     */
    public final List<TopSiteItem> mDefaultTopSites =
            Arrays.asList(new TopSiteItem("Adblock Browser", "https://home.example/"),
                    new TopSiteItem("Acceptable Ads", "https://policy.example/"),
                    new TopSiteItem("ABP Blog", "https://vendor.example/blog/"),
                    new TopSiteItem("Youtube", "https://www.youtube.com/"),
                    new TopSiteItem("Amazon", "https://www.amazon.com/"),
                    new TopSiteItem("Wikipedia", "https://en.m.wikipedia.org/"),
                    new TopSiteItem("Community", "https://community.example/")
            );
    /**
     * The result of {@link #migrateInBackground} to be consumed in {@link #migrateOnUi}.
     */
    public String mTopSitesJson;

    @Override
    public Cursor createQueryCursor(final SQLiteDatabase db) {
        // Matches bookmark rows under parent -3 that are not deleted and have a real position (not
        // -1); these keep their own slot, and the clause is reused both to exclude their URLs and
        // to count the slots they occupy.
        final String geckoTopSitesExclusion =
                "FROM bookmarks WHERE parent = -3 AND deleted IS NOT 1"
                        + " AND position != -1";
        // Ranks the positions in numbers that those rows do not hold: each free position gets
        // rowid = 1 + the count of smaller free positions, and only the first six ranks are kept.
        // Example: if numbers holds 0 to 9 and rows sit at 0 and 2, the free positions 1, 3, 4, 5,
        // 6, 7 get rowids 1 to 6.
        final String positionSubQuery =
                " SELECT count(free_ids.position) + 1 "
                        + "AS rowid, numbers.position AS position "
                        + "FROM"
                        + " (SELECT position "
                        + "FROM numbers WHERE position NOT IN (SELECT position "
                        + geckoTopSitesExclusion + ")"
                        + ") AS numbers"
                        + " LEFT OUTER JOIN "
                        + " (SELECT position "
                        + "FROM numbers WHERE position NOT IN (SELECT position "
                        + geckoTopSitesExclusion + ")"
                        + ") AS free_ids"
                        + " ON numbers.position > free_ids.position"
                        + " GROUP BY numbers.position ORDER BY"
                        + " numbers.position ASC LIMIT 6";
        // A candidate must have a history entry (history_id not -1), must not share a URL with a
        // live bookmark whose parent is negative, and must not be an about: page; the LIKE pattern
        // is bound from combinedSelectionArgs.
        final String combinedSelection =
                "(history_id IS NOT -1)"
                        + " AND url NOT IN "
                        + "(SELECT url FROM bookmarks WHERE "
                        + GeckoTopSitesDbHelper.qualifyColumn("bookmarks", "parent") + " < "
                        + 0 + " AND "
                        + GeckoTopSitesDbHelper.qualifyColumn("bookmarks", "deleted")
                        + " == 0) AND (" + "url" + " NOT LIKE ?)";
        final String combinedSelectionArgs[] = { "about:%" };
        // Blog, Acceptable Ads, Community
        final GeckoTopSitesDbHelper.SuggestedSite[] suggestedTopSites =
                new GeckoTopSitesDbHelper.SuggestedSite[] {
                        new GeckoTopSitesDbHelper.SuggestedSite("-2", "ABP Blog",
                                "https://vendor.example/blog/"),
                        new GeckoTopSitesDbHelper.SuggestedSite("-3", "Acceptable Ads",
                                "https://policy.example/"),
                        new GeckoTopSitesDbHelper.SuggestedSite("-4", "Community",
                                "https://community.example/")
                };
        // Builds one UNION ALL chain of parameterised SELECTs and a flat argument array in the
        // same order, so three sites give three SELECTs and nine arguments, each triple being id,
        // url, title to match the placeholders _id, url, title.
        final StringBuilder suggestedTopSitesSql = new StringBuilder();
        boolean prependUnion = false;
        String[] suggestedTopSitesArgs = {};
        for (GeckoTopSitesDbHelper.SuggestedSite suggestedTopSite : suggestedTopSites) {
            if (prependUnion) {
                suggestedTopSitesSql.append(" UNION ALL");
            } else {
                prependUnion = true;
            }
            suggestedTopSitesSql.append(" SELECT ? AS _id, ? AS url, ? AS title");
            final String suggestedTopSiteArgs[] = { suggestedTopSite.id, suggestedTopSite.url,
                    suggestedTopSite.title };
            if (suggestedTopSitesArgs.length == 0) {
                suggestedTopSitesArgs = suggestedTopSiteArgs;
            } else {
                // Copies the earlier arguments first and the new triple after them, which keeps
                // each triple aligned with its SELECT.
                final String[] concatenated =
                        new String[suggestedTopSitesArgs.length + suggestedTopSiteArgs.length];
                System.arraycopy(suggestedTopSitesArgs, 0, concatenated, 0,
                        suggestedTopSitesArgs.length);
                System.arraycopy(suggestedTopSiteArgs, 0, concatenated,
                        suggestedTopSitesArgs.length, suggestedTopSiteArgs.length);
                suggestedTopSitesArgs = concatenated;
            }
        }
        // Suggested sites only fill the slots left after the frecency rows and positioned
        // bookmarks are counted, never fewer than zero. Example: 4 rows in topsites and 1
        // positioned bookmark give LIMIT 1, while 30 rows give LIMIT 0.
        final String suggestedTopSitesLimitClause =
                " LIMIT MAX(0, (6 - (SELECT COUNT(*) FROM "
                        + "topsites" + ") - "
                        + "(SELECT COUNT(*) " + geckoTopSitesExclusion + "))) ";
        // Load top sites
        db.beginTransaction();
        try {
            // Dropping first means a table left on this connection by an earlier run cannot add
            // stale rows.
            db.execSQL("DROP TABLE IF EXISTS " + "topsites");
            // Takes at most 30 candidates in frecency order, tagged as type 1.
            db.execSQL("CREATE TEMP TABLE " + "topsites" + " AS"
                    + " SELECT _id, bookmark_id, history_id, url, title, history_id, 1 AS "
                    + "type" + " FROM "
                    + "combined" + " WHERE "
                    + combinedSelection + " ORDER BY "
                    + GeckoTopSitesDbHelper.getCombinedFrecencySortOrder(true, false)
                    + " LIMIT " + 30, combinedSelectionArgs);
            // Adds suggested sites as type 3 when their URL is neither already in topsites nor
            // held by a positioned bookmark, capped by the limit clause above.
            db.execSQL("INSERT INTO " + "topsites"
                    + " SELECT * FROM ("
                    + "SELECT _id,"
                    + "  NULL  AS bookmark_id,"
                    + "  -1 AS history_id,"
                    + " url, title,"
                    + " NULL AS history_id, "
                    + 3 + " as "
                    + "type"
                    + " FROM ( " + suggestedTopSitesSql.toString() + " )"
                    + " WHERE url NOT IN (SELECT url FROM "
                    + "topsites" + ")"
                    + " AND url NOT IN (SELECT url " + geckoTopSitesExclusion + ")"
                    + suggestedTopSitesLimitClause + " )", suggestedTopSitesArgs);
            // Each topsites row is matched by rowid to a free-slot rank; rows past the sixth rank
            // find no match and take rowid + 6 instead, so rowid 7 becomes position 13. Positioned
            // bookmarks are appended as type 2 with their stored position, and everything is
            // sorted by position, then url.
            final Cursor cursor =
                        db.rawQuery("SELECT _id, bookmark_id, history_id, url, title,"
                        + " COALESCE(position, " + GeckoTopSitesDbHelper.qualifyColumn("topsites", "rowid") + " + " + 6 + ") "
                        + "AS position, history_id, type FROM "
                        + "topsites" + " LEFT OUTER JOIN " + "("
                        + positionSubQuery + ") AS id_results ON "
                        + GeckoTopSitesDbHelper.qualifyColumn("topsites", "rowid") + " = "
                        + GeckoTopSitesDbHelper.qualifyColumn("id_results", "rowid") + " "
                        + "UNION ALL SELECT _id, _id AS bookmark_id, "
                        + " -1 AS history_id,"
                        + " url, title, position, NULL AS history_id, "
                        + 2 + " as "
                        + "type" + " " 
                        + geckoTopSitesExclusion + " ORDER BY position, url", null);
            // If any statement above throws, the transaction is ended without being marked
            // successful, so its changes are rolled back.
            db.setTransactionSuccessful();
            return cursor;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Collection loadItemsFromCursor(final Cursor cursor) {
        // Returns null when the cursor lacks a title or url column; otherwise reads at most eight
        // rows in cursor order.
        final int titleColumnIndex = cursor.getColumnIndex("title");
        final int urlColumnIndex = cursor.getColumnIndex("url");
        List<TopSiteItem> topSites = null;
        if (titleColumnIndex >= 0 && urlColumnIndex >= 0) {
            topSites = new ArrayList<>();
            for (int index = 0; index < 8 && cursor.moveToNext(); ++index) {
                final String title = cursor.getString(titleColumnIndex);
                final String url = cursor.getString(urlColumnIndex);
                topSites.add(new TopSiteItem(title, url));
            }
            // With fewer than eight rows, each default is appended unless its host appears inside
            // an existing URL, and nothing caps the list here. Example: three rows with no host
            // match give 3 + 7 = 10 items, of which migrateInBackground keeps the first eight.
            if (topSites.size() < 8) {
                // There are not enough top sites, so add default ones
                for (final TopSiteItem defaultTopSite : mDefaultTopSites) {
                    final String defaultSiteUrl = defaultTopSite.url;
                    boolean connectedSiteExists = false;
                    try {
                        URL defaultUrl;
                            defaultUrl = new URL(defaultSiteUrl);
                        for (final TopSiteItem existingTopSite : topSites) {
                            if (existingTopSite.url.contains(defaultUrl.getHost())) {
                                connectedSiteExists = true;
                                break;
                            }
                        }
                    } catch (MalformedURLException exception) {
                        // A default URL that cannot be parsed is logged and still appended.
                        connectedSiteExists = false;
                        AnalyticsManager.getInstance().logException(exception);
                    }
                    if (!connectedSiteExists) {
                        topSites.add(defaultTopSite);
                    }
                }
            }
        }
        return topSites;
    }

    @Override
    public boolean migrateInBackground(final Collection items) {
        // The cast requires the List produced by loadItemsFromCursor.
        final List<TopSiteItem> topSites = (List<TopSiteItem>) items;
        final StringBuilder topSitesJson = new StringBuilder();
        topSitesJson.append('[');
        // Serialises at most eight items, each as an object with title and url keys.
        for (int i = 0; i < Math.min(items.size(), 8); ++i) {
            final TopSiteItem topSite = topSites.get(i);
            final JSONObject jsonObject = new JSONObject();
            String entry = null;
            try {
                jsonObject.put("title", topSite.title);
                jsonObject.put("url", topSite.url);
                entry = jsonObject.toString();
            } catch (JSONException exception) {
                // No special handling - we just won't append the entry in the array
                AnalyticsManager.getInstance().logException(exception);
            }
            // An entry whose JSON could not be built is left out of the array.
            if (!TextUtils.isEmpty(entry)) {
                if (i > 0) {
                    topSitesJson.append(",");
                }
                topSitesJson.append(entry);
            }
        }
        topSitesJson.append(']');
        mTopSitesJson = topSitesJson.toString();
        return false;
    }

    @Override
    public void migrateOnUi(final Collection items) {
        // mTopSitesJson must already hold the array from migrateInBackground when this runs.
        final MostVisitedSitesBridge mostVisitedSitesBridge =
                new MostVisitedSitesBridge(Profile.getLastUsedRegularProfile().getOriginalProfile());
        // Hands the collected top sites JSON over to the native bridge
        N.Mr5G4xey(mostVisitedSitesBridge.mNativeMostVisitedSitesBridge, mostVisitedSitesBridge,
                mTopSitesJson);
        // Success is reported before the native side is released.
        sendSuccess();
        // Releases the native side of the bridge
        N.MdGxo8sV(mostVisitedSitesBridge.mNativeMostVisitedSitesBridge, mostVisitedSitesBridge);
        // Zeroing the handle leaves the Java bridge without a native pointer once its native side
        // has been released.
        mostVisitedSitesBridge.mNativeMostVisitedSitesBridge = 0L;
    }
}
