package org.chromium.chrome.browser.abp.changelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.chromium.base.ContextUtils;
import org.chromium.chrome.browser.settings.SettingsActivity;
import org.galvovo.browser.beta.R;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {
    private RecyclerView mList;

    private TextView rowView(int position, int id) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            mList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            mList.layout(0, 0, 1080, 4000);
            if (!mList.hasPendingAdapterUpdates()) break;
        }
        return mList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private int bullets(int position) {
        return rowView(position, R.id.abp_changelog_item_description).getText().toString()
                .split("\u2022", -1).length - 1;
    }

    // Taps the row's button and waits for the new list, which is diffed on a background thread.
    private void clickExpand(int position) throws InterruptedException {
        List before = ((ChangelogAdapter) mList.getAdapter()).getCurrentList();
        rowView(position, R.id.abp_changelog_item_expand).performClick();
        for (int i = 0; i < 500 && ((ChangelogAdapter) mList.getAdapter()).getCurrentList() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pageListsEntriesAndExpandsTheLongOne() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("What's new", activity.getTitle().toString());
        mList = activity.findViewById(R.id.abp_changelog_fragment_list);
        assertEquals(3, mList.getAdapter().getItemCount());
        assertEquals("1.0.0", rowView(0, R.id.abp_changelog_item_version).getText().toString());
        assertEquals("0.9.0", rowView(1, R.id.abp_changelog_item_version).getText().toString());
        assertEquals(View.GONE, rowView(1, R.id.abp_changelog_item_expand).getVisibility());
        assertEquals(3, bullets(0));
        assertEquals("Show more", rowView(0, R.id.abp_changelog_item_expand).getText().toString());
        clickExpand(0);
        assertEquals(5, bullets(0));
        assertEquals("Show less", rowView(0, R.id.abp_changelog_item_expand).getText().toString());
        clickExpand(0);
        assertEquals(3, bullets(0));
    }

    @Test
    public void changelogsAreCachedPerLocale() {
        ChangelogManager manager = new ChangelogManager();
        List english = manager.loadChangelogs();
        assertSame(english, manager.loadChangelogs());
        RuntimeEnvironment.setQualifiers("fr");
        List french = manager.loadChangelogs();
        assertNotSame(english, french);
        assertEquals(english, french);
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertSame(english, manager.loadChangelogs());
    }

    @Test
    public void brokenEntryStopsParsingKeepsEarlierOnesAndReportsCrash() {
        Application app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        Resources broken = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(("[{\"version\":\"2\",\"icon\":\"star\",\"title\":\"A\",\"logs\":[\"a\"]},"
                        + "{\"version\":\"1\",\"icon\":\"star\",\"logs\":[\"b\"]},"
                        + "{\"version\":\"0\",\"icon\":\"star\",\"title\":\"C\",\"logs\":[]}]").getBytes());
            }
        };
        List<Throwable> crashes = FirebaseCrashlytics.getInstance().mRecordedExceptions;
        int crashCount = crashes.size();
        ContextUtils.sApplicationContext = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return broken;
            }
        };
        try {
            List changelogs = new ChangelogManager().loadChangelogs();
            assertEquals(1, changelogs.size());
            assertEquals("A", ((Changelog) changelogs.get(0)).mTitle);
            assertEquals(crashCount + 1, crashes.size());
            assertEquals(JSONException.class, crashes.get(crashCount).getClass());
        } finally {
            ContextUtils.sApplicationContext = app;
        }
    }
}
