// Stand-in for the browser's settings page (host program, not rebuilt) where it shows the Crumbs
// settings: a host activity for CrumbsSettingsFragment, given the intent's extras, and nothing more.
package org.chromium.chrome.browser.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.gardavia.ui.CrumbsSettingsFragment;

public class CrumbsSettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CrumbsSettingsFragment fragment = new CrumbsSettingsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
        }
    }
}
