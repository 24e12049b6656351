package org.chromium.chrome.browser.abp.onboarding;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.view.menu.SubMenuBuilder$$ExternalSyntheticOutline0;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import org.chromium.chrome.browser.abp.analytics.AnalyticsManager;
import org.chromium.chrome.browser.abp.base.time.TimeTracker;
import org.chromium.chrome.browser.adblock.AdblockInitializer;
import org.chromium.chrome.browser.adblock.AdblockInitializer$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.adblock.AdblockInitializer$LazyHolder;
import org.chromium.chrome.browser.adblock.onboarding.OnboardingHooksImpl;
import org.chromium.chrome.browser.adblock.onboarding.OnboardingHooksImpl$1;

/**
 * Holds the onboarding pager state for the UI. mInitialized starts as false. The constructor
 * subscribes to adblock state changes, so the hooks must already be installed.
 */
public final class OnboardingViewModel extends ViewModel {
    public boolean mBlockCookiePopupsEnabled;
    public final MutableLiveData mCurrentPage;
    public boolean mDomainsFilterHitsEnabled;
    public final MutableLiveData mInitialized;
    public boolean mPrivacyFeaturesEnabled;
    public final MutableLiveData mPages;
    public final MutableLiveData mShowBlockCookiePopupsDialogEvent;
    public final MutableLiveData mShowPrivacyFeaturesDialogEvent;
    public final MutableLiveData mCompleteEvent = new MutableLiveData();
    public final TimeTracker mTimeTracker = new TimeTracker();

    public OnboardingViewModel() {
        Boolean bool = Boolean.FALSE;
        this.mInitialized = new MutableLiveData(bool);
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
        OnboardingHooksImpl$1 listener = new OnboardingHooksImpl$1(new OnboardingViewModel$$ExternalSyntheticLambda0(this));
        AdblockInitializer adblockInitializer = AdblockInitializer$LazyHolder.sInstance;
        // The listener is added and its first delivery is posted under the initializer's lock. The
        // delivery always runs later on the main handler, never inside this constructor.
        synchronized (adblockInitializer) {
            adblockInitializer.mStateChangedListeners.add(listener);
            adblockInitializer.mMainHandler.post(new AdblockInitializer$$ExternalSyntheticLambda0(adblockInitializer, listener, 1));
        }
    }

    /**
     * While no page has been set yet, the current page reads as index 0.
     */
    public final int getCurrentPageIndex() {
        Integer num = (Integer) this.mCurrentPage.getValue();
        return num != null ? num.intValue() : 0;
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
        int i = currentPageIndex + 1;
        String str = null;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            AnalyticsManager.analytics().logCrash(new IllegalStateException(SubMenuBuilder$$ExternalSyntheticOutline0.m("No event name for current page index: ", currentPageIndex)));
                        } else {
                            str = "exp_time_spent_onboarding_page_5";
                        }
                    } else {
                        str = "exp_time_spent_onboarding_page_4";
                    }
                } else {
                    str = "exp_time_spent_onboarding_page_3";
                }
            } else {
                str = "exp_time_spent_onboarding_page_2";
            }
        } else {
            str = "exp_time_spent_onboarding_page_1";
        }
        if (str != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", durationMs);
            AnalyticsManager.analytics().logEvent(str, bundle);
        }
    }

    /**
     * Time is logged before the index moves, so it is reported for the page being left. mPages
     * must already hold a list. On the last page the index stays put, for example at 4 of 5 pages,
     * but the time is still logged and the timer reset.
     */
    public final void moveToNextPage() {
        logTimeSpentOnPage();
        int size = ((List) this.mPages.getValue()).size() - 1;
        int currentPageIndex = getCurrentPageIndex();
        int i = currentPageIndex + 1;
        if (i <= size) {
            this.mCurrentPage.setValue(Integer.valueOf(i));
        }
    }
}
