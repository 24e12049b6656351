/*
 * Holds one named group of INI properties built lazily: getProperties calls parse the first time
 * mProperties is null, and the base parse installs an empty table that INIParser later fills.
 */
package org.chromium.chrome.browser.adblock.migration.ini;

import java.io.IOException;
import java.util.Hashtable;

import timber.log.Timber;

/**
 * Represents data of INI section.
 */
public class INISection {

    public Hashtable<String, Object> mProperties;
    public String mName;

    public INISection(String name) {
        mName = name;
    }

    public int getIntProperty(String key) {
        Object value = getProperties().get(key);
        // A missing key yields -1, and a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (value == null) {
            return -1;
        }
        return Integer.parseInt(value.toString());
    }

    /** Returns null for a missing key. */
    public String getStringProperty(String key) {
        Object value = getProperties().get(key);
        return value == null ? null : value.toString();
    }

    public void parse() throws IOException {
        mProperties = new Hashtable<>();
    }

    public Hashtable<String, Object> getProperties() {
        try {
            if (mProperties == null) {
                parse();
            }
        } catch (IOException exception) {
            // An IOException from parse is logged, and whatever mProperties then holds is
            // returned.
            Timber.e(exception, "Error parsing");
        }
        return mProperties;
    }

}
