package org.chromium.chrome.browser.abp.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.components.adblock.AdblockController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TemporaryAllowlistManagerTest {
    @Test
    public void appStartRemovesStoredDomainsFromAllowlistAndEmptiesStore() {
        AdblockController.sAllowedDomains.clear();
        AdblockController.sAllowedDomains.addAll(Arrays.asList("a.example", "b.example", "kept.example"));
        PreferencesManager.preferences().mSharedPrefs.edit().putStringSet("abp_temporary_allowed_domains",
                new HashSet<>(Arrays.asList("a.example", "b.example"))).commit();

        // The program's start cleans what the last run allowed for the time being.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(Arrays.asList("kept.example"), AdblockController.getAllowedDomains());
        assertTrue(PreferencesManager.preferences().mSharedPrefs
                .getStringSet("abp_temporary_allowed_domains", null).isEmpty());
    }

    @Test
    public void filterDropsOneCopyOfEachTemporaryDomain() {
        TemporaryAllowlistManager manager = new TemporaryAllowlistManager();
        manager.mDomains.add("t.example");
        assertEquals(Arrays.asList("p.example", "t.example"),
                manager.filterTemporaryDomains(Arrays.asList("t.example", "p.example", "t.example")));
    }
}
