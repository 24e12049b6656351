package org.chromium.chrome.browser.abp.ntp_card;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.ntp.NewTabPageActivity;
import org.junit.After;
import org.robolectric.Robolectric;

import java.util.List;

/** Opens the new tab page stand-in and waits for its card list. */
abstract class NtpCardHostTestBase {
    NewTabPageActivity mActivity;
    NtpCardAdapter mAdapter;

    static SharedPreferences prefs() {
        return PreferencesManager.preferences().mSharedPrefs;
    }

    static void setResearchAbTest(String value) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.mServerValues.clear();
        if (value != null) config.mServerValues.put("ab_test_research_form", value);
        config.fetchAndActivate();
    }

    @After
    public void resetAbTest() {
        setResearchAbTest(null);
    }

    void open() throws Exception {
        mActivity = Robolectric.buildActivity(NewTabPageActivity.class).setup().get();
        mAdapter = (NtpCardAdapter) mActivity.mCardList.getAdapter();
        settle();
    }

    /** Waits for the refresh off the main thread and the list diff, then lays the list out. */
    void settle() throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<NtpCardItem> cards = mAdapter.mViewModel.mCards.getValue();
            boolean shown = cards != null && cards.size() == mAdapter.getItemCount();
            for (int j = 0; shown && j < cards.size(); j++) shown = cards.get(j) == mAdapter.getCurrentList().get(j);
            if (!mAdapter.mViewModel.mRefreshInProgress && shown) break;
            Thread.sleep(5);
        }
        RecyclerView list = mActivity.mCardList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    <T> T holder(Class<T> holderClass) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = mActivity.mCardList.findViewHolderForAdapterPosition(i);
            if (holderClass.isInstance(holder)) return holderClass.cast(holder);
        }
        return null;
    }
}
