/*
 * Locates and removes files of a legacy Gecko profile. getDefaultProfileDir looks for
 * files/mozilla/profiles.ini and parses it with INIParser. It takes the section marked Default=1
 * and resolves its Path against the mozilla directory when IsRelative=1. Each missing piece yields
 * null instead of an exception.
 */
package org.chromium.chrome.browser.adblock.migration;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.IOException;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.adblock.migration.ini.INIParser;

public abstract class GeckoProfileFileUtils {

    @WorkerThread
    @Nullable
    public static File getDefaultProfileDir(Context context) {
        @Nullable
        var mozillaFolder = getMozillaDirectory(context);

        @Nullable
        INIParser profilesIni = null;
        var file = mozillaFolder != null ? new File(mozillaFolder, "profiles.ini") : null;
        if (file != null && file.exists()) {
            profilesIni = new INIParser(file);
        }

        @Nullable
        var defaultProfile = getDefaultProfileInfo(profilesIni);
        // An empty Path is treated the same as having no default profile.
        if (defaultProfile == null || TextUtils.isEmpty(defaultProfile.path)) {
            return null;
        }

        // For example, Path=profiles/p1 with IsRelative=1 resolves to
        // <filesDir>/mozilla/profiles/p1.
        if (defaultProfile.isRelative) {
            @Nullable
            var root = getMozillaDirectory(context);
            if (root != null) {
                return new File(root, defaultProfile.path);
            }
        }
        // This is reached for absolute paths, and also when the mozilla directory is gone on the
        // second lookup; in that case the relative Path is used unresolved.
        return new File(defaultProfile.path);
    }

    @WorkerThread
    @Nullable
    public static File getMozillaDirectory(Context context) {
        var mozilla = new File(context.getFilesDir(), "mozilla");
        return mozilla.exists() && mozilla.isDirectory()
                ? mozilla
                : null;
    }

    @Nullable
    private static DefaultProfileInfo getDefaultProfileInfo(@Nullable INIParser profilesIni) {
        if (profilesIni == null) {
            return null;
        }

        // Parsing happens only when no sections are loaded yet. A parse IOException is reported to
        // analytics, and the null check below then returns null.
        if (profilesIni.getSections() == null) {
            try {
                profilesIni.parse();
            } catch (IOException e) {
                AnalyticsManager.getInstance().logException(e);
            }
        }

        var sections = profilesIni.getSections();
        if (sections == null) {
            return null;
        }

        var sectionsEnumeration = sections.elements();
        while (sectionsEnumeration.hasMoreElements()) {
            var section = sectionsEnumeration.nextElement();

            // The first section in the enumeration's order with Default=1 is returned, and any
            // later ones are ignored.
            if (section.getIntProperty("Default") != 1) {
                continue;
            }

            var path = section.getStringProperty("Path");
            var isRelative = section.getIntProperty("IsRelative") == 1;

            return new DefaultProfileInfo(path, isRelative);
        }

        return null;
    }


    /**
     * Deletes depth first and stops at the first child that cannot be deleted, returning false and
     * leaving the rest in place. If listFiles returns null, it still tries to delete the directory
     * itself, which fails if the directory holds entries.
     */
    public static boolean deleteFilesRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            var children = fileOrDirectory.listFiles();
            if (children != null) {
                for (var child : children) {
                    var result = deleteFilesRecursively(child);
                    if (!result) {
                        return false;
                    }
                }
            }
        }
        return fileOrDirectory.delete();
    }
}
