package org.chromium.chrome.browser.abp.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.chromium.chrome.browser.abp.ab_test.AbTestManager;
import org.chromium.chrome.browser.abp.ab_test.AppAbTestImpl;
import org.chromium.chrome.browser.abp.ab_test.DefaultSearchEngineAbTest;
import org.chromium.chrome.browser.abp.ab_test.ResearchFormAbTest;
import org.chromium.chrome.browser.abp.ab_test.SubscriptionDownloadAbTest;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    private final FirebaseRemoteConfig mConfig = FirebaseAppConfigProvider.firebaseInstance();

    @After
    public void tearDown() {
        mConfig.mServerValues.clear();
        mConfig.fetchAndActivate();
    }

    @Test
    public void abTestsReadDefaultsThenFetchedValuesFromAppStart() {
        AppAbTestImpl abTest = AbTestManager.abTest();
        assertSame(RemoteManager$LazyHolder.sInstance.mConfigProvider, abTest.mConfigProvider);
        assertEquals("default", abTest.getCrumbsOnboardingAbTest().mRemoteConfig.mValue);
        assertFalse(abTest.getDefaultSearchEngineAbTest().mEnabled);
        assertFalse(abTest.getResearchFormAbTest().mEnabled);
        assertEquals("", abTest.getSubscriptionDownloadAbTest().mUrlParams);

        mConfig.mServerValues.put("ab_test_default_search_engine", "bing");
        mConfig.mServerValues.put("ab_test_research_form", "https://form.example/q");
        mConfig.mServerValues.put("ab_test_subscription_download", "&experiment_id=5&variant_id=2");
        mConfig.fetchAndActivate();

        DefaultSearchEngineAbTest engine = AbTestManager.abTest().getDefaultSearchEngineAbTest();
        assertTrue(engine.mEnabled);
        assertEquals("bing.com", engine.mKeyword);
        ResearchFormAbTest research = AbTestManager.abTest().getResearchFormAbTest();
        assertEquals("https://form.example/q", research.mExternalUrl);
        assertEquals("external", research.mUserProperty);
        SubscriptionDownloadAbTest download = AbTestManager.abTest().getSubscriptionDownloadAbTest();
        assertEquals("&experiment_id=5&variant_id=2", download.mUrlParams);
        assertEquals("52", download.mUserProperty);
        // Keys left out of the fetched values keep their defaults.
        assertEquals("default", FirebaseAppConfigProvider.getStringRemoteConfig("ab_test_crumbs_onboarding").mValue);
    }

    @Test
    public void abTestValueRules() {
        DefaultSearchEngineAbTest revert = new DefaultSearchEngineAbTest(new RemoteConfig("revert", "k"));
        assertTrue(revert.mRevert);
        assertFalse(revert.mEnabled);
        DefaultSearchEngineAbTest unknown = new DefaultSearchEngineAbTest(new RemoteConfig("foo", "k"));
        assertTrue(unknown.mEnabled);
        assertNull(unknown.mKeyword);
        assertFalse(new DefaultSearchEngineAbTest(new RemoteConfig("", "k")).mEnabled);

        ResearchFormAbTest hardcoded = new ResearchFormAbTest(new RemoteConfig("hardcoded", "k"));
        assertTrue(hardcoded.mEnabled);
        assertNull(hardcoded.mExternalUrl);
        assertEquals("hardcoded", hardcoded.mUserProperty);
        assertEquals("default", new ResearchFormAbTest(new RemoteConfig("default", "k")).mUserProperty);

        SubscriptionDownloadAbTest variantOnly = new SubscriptionDownloadAbTest(new RemoteConfig("&variant_id=2", "k"));
        assertEquals("&variant_id=2", variantOnly.mUrlParams);
        assertEquals("&variant_id=2", variantOnly.mUserProperty);
    }

    @Test
    public void testModeSetsNewSettingsAndKeepsTimeout() {
        mConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(30).build());
        FirebaseRemoteConfigSettings before = mConfig.getInfo().getConfigSettings();
        PreferencesManager.preferences().mSharedPrefs.edit().putBoolean("abp_config_test_mode", true).commit();
        new FirebaseAppConfigProvider(PreferencesManager.preferences());
        FirebaseRemoteConfigSettings settings = mConfig.getInfo().getConfigSettings();
        assertNotSame(before, settings);
        assertEquals(30, settings.getFetchTimeoutInSeconds());
    }

    @Test
    public void storageProviderFromAppStartStoresDocumentsWithServerTime() {
        Map<String, Object> answer = new HashMap<>();
        answer.put("value", "new");
        answer.put("timestamp", "overridden");
        RemoteObject$Collection answers = new RemoteObject$Collection("answers", Collections.singletonList(
                new RemoteObject$Document("user", answer,
                        Collections.singletonList(RemoteObject$SpecialField.TIMESTAMP), null)));
        List<RemoteObject$Document> forms = new ArrayList<>();
        forms.add(new RemoteObject$Document("f1", Collections.<String, Object>singletonMap("value", "new"), null, answers));
        long before = System.currentTimeMillis();
        RemoteManager$LazyHolder.sInstance.mStorageProvider.storeCollection(new RemoteObject$Collection("forms", forms));

        Map<?, ?> form = (Map<?, ?>) ((Map<?, ?>) FirebaseDatabase.getInstance("https://app-database.example/")
                .mRoot.get("forms")).get("f1");
        assertEquals("new", form.get("value"));
        Map<?, ?> user = (Map<?, ?>) ((Map<?, ?>) form.get("answers")).get("user");
        assertEquals("new", user.get("value"));
        assertTrue((Long) user.get("timestamp") >= before);
    }

    @Test
    public void tokenListenerCachesSuccessAndReportsFailure() {
        FirebaseInstallationProvider provider = RemoteManager$LazyHolder.sInstance.mInstallationProvider;
        assertNotNull(RemoteManager$LazyHolder.sInstance.mAuthProvider);
        List<String> received = new ArrayList<>();
        TokenCompleteListener listener = new TokenCompleteListener(provider, received::add);

        listener.onComplete(Tasks.forResult(InstallationTokenResult.builder().setToken("tok-1")
                .setTokenExpirationTimestamp(1).setTokenCreationTimestamp(0).build()));
        listener.onComplete(Tasks.forException(new Exception("offline")));

        assertEquals(Arrays.asList("tok-1", "Error retrieving token"), received);
        assertEquals("tok-1", provider.mCachedToken);
    }
}
