// Stand-in for the browser's settings page (host program, not rebuilt): a host activity that shows
// ChangelogFragment under a toolbar carrying the title the fragment sets, and nothing more.
package org.chromium.chrome.browser.settings;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.chromium.chrome.browser.abp.changelog.ChangelogFragment;
import org.galvovo.browser.beta.R;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.abp_settings_fragment_container);
        root.addView(content, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), new ChangelogFragment()).commitNow();
        }
    }
}
