/*
 * Parses an INI file into top-level properties and named sections. Calling parse, either directly
 * or through the lazy getProperties inherited from INISection, rebuilds both tables. Key=value
 * lines before the first [section] header go into this object's own properties, and later ones go
 * into the current section. A missing or unreadable file leaves both tables empty.
 */
package org.chromium.chrome.browser.adblock.migration.ini;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;

/**
 * Reads data in Windows INI format.
 */
public final class INIParser extends INISection {

    public final File mFile;
    public Hashtable<String, INISection> mSections;

    public INIParser(File file) {
        // The parser is itself the unnamed top-level section.
        super("");
        mFile = file;
    }

    @Override
    public void parse() throws IOException {
        // Both tables are replaced on each call, so parsing again discards earlier results.
        mProperties = new Hashtable<>();
        File file = mFile;
        mSections = new Hashtable<String, INISection>();
        INISection currentSection = null;

        if (file == null || !file.exists()) {
            return;
        }

        FileReader fileReader = null;

        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException exception) {
            AnalyticsManager.getInstance().logException(exception);
            return;
        }

        BufferedReader reader = new BufferedReader(fileReader);
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with ';' are treated as comments.
                if (line == null || line.length() == 0 || line.charAt(0) == ';') {
                    continue;
                }
                // If line starts with '[', create new section
                if (line.charAt(0) == '[') {
                    // The name is the text between the first and last characters, so [Profile0]
                    // gives Profile0; a repeated name replaces the earlier section.
                    String sectionName = line.substring(1, line.length() - 1);
                    currentSection = new INISection(sectionName);
                    mSections.put(sectionName, currentSection);
                    continue;
                }
                // Only lines that split into exactly two pieces are used: a = b gives key a and
                // value b, while a=b=c or a= is skipped.
                String[] tokens = line.split("=");
                if (tokens.length != 2) {
                    continue;
                }
                String key = tokens[0].trim();
                String value = tokens[1].trim();
                if (currentSection != null) {
                    Hashtable<String, Object> properties = currentSection.getProperties();
                    if (value == null) {
                        properties.remove(key);
                    } else {
                        // A repeated key overwrites the earlier value.
                        properties.put(key, value);
                    }
                } else {
                    mProperties.put(key, value);
                }
            }
        } finally {
            // Closing the BufferedReader also closes the FileReader under it.
            reader.close();
        }
    }

    /** Null until parse() has run. */
    public Hashtable<String, INISection> getSections() {
        return mSections;
    }

}
