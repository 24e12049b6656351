package org.chromium.chrome.browser.abp.onboarding;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import org.galvovo.browser.beta.R;

import org.chromium.chrome.browser.abp.ab_test.AbTestManager;
import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.time.TimeTracker;
import org.chromium.chrome.browser.adblock.AdblockInitializer;
import org.chromium.chrome.browser.adblock.AdblockInitializer$LazyHolder;
import org.chromium.chrome.browser.adblock.onboarding.OnboardingHooksImpl;
import org.chromium.chrome.browser.adblock.migration.LoginsMigrationManager;
import org.chromium.chrome.browser.adblock.migration.LoginsMigrationManager$MasterPasswordRequiredState;

/**
 * Holds the onboarding pager state for the UI. mInitialized starts as false. The constructor
 * subscribes to adblock state changes, so the hooks must already be installed.
 */
public final class OnboardingViewModel extends ViewModel {
    public boolean mBlockCookiePopupsEnabled;
    public boolean mCrumbsOfferShown;
    public final MutableLiveData mCurrentPage;
    public boolean mDomainsFilterHitsEnabled;
    public final MutableLiveData mInitialized;
    public boolean mPrivacyFeaturesEnabled;
    public final MutableLiveData mPages;
    public final MutableLiveData mShowBlockCookiePopupsDialogEvent;
    public final MutableLiveData mShowPrivacyFeaturesDialogEvent;
    public final MutableLiveData mCompleteEvent = new MutableLiveData();
    public final TimeTracker mTimeTracker = new TimeTracker();
    private final Consumer<Boolean> mAdblockStateListener = this::onAdblockStateChanged;

    public OnboardingViewModel() {
        this.mInitialized = new MutableLiveData(Boolean.FALSE);
        this.mPages = new MutableLiveData();
        this.mCurrentPage = new MutableLiveData();
        this.mShowPrivacyFeaturesDialogEvent = new MutableLiveData();
        this.mShowBlockCookiePopupsDialogEvent = new MutableLiveData();
        // Building the view model before OnboardingHooksImpl has been set fails here, before any
        // listener is registered.
        if (OnboardingHooksImpl.sInstance == null) {
            throw new IllegalStateException("Calling get() before set() was called");
        }
        // Register for adblock state changes and deliver the current state right away.
        Consumer<Boolean> listener = mAdblockStateListener;
        AdblockInitializer adblockInitializer = AdblockInitializer$LazyHolder.sInstance;
        // The listener is added and its first delivery is posted under the initializer's lock. The
        // delivery always runs later on the main handler, never inside this constructor.
        synchronized (adblockInitializer) {
            adblockInitializer.mStateChangedListeners.add(listener);
            adblockInitializer.mMainHandler.post(() -> adblockInitializer.notifyListener(listener));
        }
    }

    /** A model cleared before the engine is ready leaves the initializer's listeners. */
    @Override
    protected void onCleared() {
        AdblockInitializer adblockInitializer = AdblockInitializer$LazyHolder.sInstance;
        synchronized (adblockInitializer) {
            adblockInitializer.mStateChangedListeners.remove(mAdblockStateListener);
        }
    }

    /**
     * The ad-blocker state callback: once the engine is ready, the pages are set. The logins
     * migration's master-password page comes second while the migration waits for that password.
     */
    private void onAdblockStateChanged(Boolean initialized) {
        if (!initialized) return;
        List<PageInfo> pages = new ArrayList<>();
        pages.add(new PageInfo$Default(R.string.abp_onboarding_welcome_title1,
                R.string.abp_onboarding_welcome_title2, R.layout.abp_onboarding_welcome_content));
        if (LoginsMigrationManager.getInstance().mCurrentState
                instanceof LoginsMigrationManager$MasterPasswordRequiredState) {
            pages.add(new PageInfo$MasterPassword());
        } else {
            // With no master password to ask for, a pending import runs in the background.
            LoginsMigrationManager.getInstance().migrate(null);
        }
        pages.add(new PageInfo$AcceptableAds());
        pages.add(new PageInfo$DomainsFilterHits());
        pages.add(new PageInfo$Default(R.string.abp_onboarding_ready_title1,
                R.string.abp_onboarding_ready_title2, R.layout.abp_onboarding_ready_content));
        this.mPages.setValue(pages);
        this.mInitialized.setValue(Boolean.TRUE);
    }

    /**
     * While no page has been set yet, the current page reads as index 0.
     */
    public final int getCurrentPageIndex() {
        Integer currentPage = (Integer) this.mCurrentPage.getValue();
        return currentPage != null ? currentPage.intValue() : 0;
    }

    /**
     * Reports how long the current page was shown, then restarts the timer, so each page reports
     * only its own time. Indexes 0 to 4 map to events page_1 to page_5. Any other index logs a
     * crash and sends no event.
     */
    public final void logTimeSpentOnPage() {
        TimeTracker timeTracker = this.mTimeTracker;
        // A running tracker adds the live span to the stored time. For example, start 1000, now
        // 4000 and stored 500 give 3500 ms. A stopped tracker reports only the stored time.
        long durationMs = (timeTracker.mRunning ? SystemClock.elapsedRealtime() - timeTracker.mStartTime + timeTracker.mElapsedTime : timeTracker.mElapsedTime);
        // Only the start time and stored time are reset. mRunning is left as it was.
        timeTracker.mStartTime = SystemClock.elapsedRealtime();
        timeTracker.mElapsedTime = 0L;
        int currentPageIndex = getCurrentPageIndex();
        int pageNumber = currentPageIndex + 1;
        String eventName = null;
        if (pageNumber != 1) {
            if (pageNumber != 2) {
                if (pageNumber != 3) {
                    if (pageNumber != 4) {
                        if (pageNumber != 5) {
                            AnalyticsManager.analytics().logCrash(new IllegalStateException("No event name for current page index: " + currentPageIndex));
                        } else {
                            eventName = "exp_time_spent_onboarding_page_5";
                        }
                    } else {
                        eventName = "exp_time_spent_onboarding_page_4";
                    }
                } else {
                    eventName = "exp_time_spent_onboarding_page_3";
                }
            } else {
                eventName = "exp_time_spent_onboarding_page_2";
            }
        } else {
            eventName = "exp_time_spent_onboarding_page_1";
        }
        if (eventName != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", durationMs);
            AnalyticsManager.analytics().logEvent(eventName, bundle);
        }
    }

    /**
     * Time is logged before the index moves, so it is reported for the page being left. mPages
     * must already hold a list. On the last page the index stays put, for example at 4 of 5 pages,
     * the time is still logged and the timer reset, and onboarding completes; before that, the
     * crumbs offer may be shown once.
     */
    public final void moveToNextPage() {
        if (showCrumbsOffer()) return;
        logTimeSpentOnPage();
        int lastPageIndex = ((List) this.mPages.getValue()).size() - 1;
        int currentPageIndex = getCurrentPageIndex();
        int nextPageIndex = currentPageIndex + 1;
        if (nextPageIndex <= lastPageIndex) {
            this.mCurrentPage.setValue(Integer.valueOf(nextPageIndex));
        } else {
            this.mCompleteEvent.setValue(null);
        }
    }

    /** Time is logged for the page being left; on the first page the index stays put. */
    public final void moveToPreviousPage() {
        logTimeSpentOnPage();
        int previousPageIndex = getCurrentPageIndex() - 1;
        if (previousPageIndex >= 0) {
            this.mCurrentPage.setValue(Integer.valueOf(previousPageIndex));
        }
    }

    /**
     * On leaving the last page, the crumbs onboarding A/B test's variant "1" offers the privacy
     * features and "2" offers blocking cookie popups, once; the dialog's choice moves on.
     */
    private boolean showCrumbsOffer() {
        if (this.mCrumbsOfferShown || getCurrentPageIndex() < ((List) this.mPages.getValue()).size() - 1) {
            return false;
        }
        Object variant = AbTestManager.abTest().getCrumbsOnboardingAbTest().mRemoteConfig.mValue;
        MutableLiveData event = "1".equals(variant) ? this.mShowPrivacyFeaturesDialogEvent
                : "2".equals(variant) ? this.mShowBlockCookiePopupsDialogEvent : null;
        if (event == null) return false;
        this.mCrumbsOfferShown = true;
        event.setValue(null);
        return true;
    }
}
