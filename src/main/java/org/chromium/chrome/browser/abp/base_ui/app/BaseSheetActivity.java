/*
 * Base for sheet-style activities that open and close with dedicated sheet animations and close
 * from the toolbar's navigation button. start launches a subclass with string extras. finish and
 * onPostCreate are final, so every subclass gets the close animation and the toolbar binding, and
 * each subclass layout must contain the sheet toolbar id.
 */
package org.chromium.chrome.browser.abp.base_ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.galvovo.browser.beta.R;

public abstract class BaseSheetActivity extends AppCompatActivity {

    public static void start(@NonNull final Context context, @NonNull final Class<? extends BaseSheetActivity> activityClass, @NonNull final Pair<String, String>... extra) {
        Intent intent = new Intent(context, activityClass);
        // Each pair becomes a string extra; a later pair with the same key overwrites an earlier
        // one.
        for (Pair<String, String> extra_ : extra)
            intent.putExtra(
                    extra_.first,
                    extra_.second
            );
        context.startActivity(intent);
        // A transition can only be overridden from an activity; with any other context the default
        // animation is used.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(
                    R.anim.abp_base_ui_sheet_open_enter, R.anim.abp_base_ui_sheet_open_exit);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(
                R.anim.abp_base_ui_sheet_close_enter, R.anim.abp_base_ui_sheet_close_exit);
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the content view holding the toolbar is already set when binding
        // looks it up.
        performBinding();
    }

    public void performBinding() {
        final Toolbar sheetToolbar = findViewById(R.id.abp_base_ui_sheet_toolbar);
        if (sheetToolbar == null) {
            // Fails fast so a sheet is never shown without its toolbar close action.
            throw new IllegalStateException("Sheet toolbar not found. " +
                    "Make sure to include it in your layout file");
        }
        sheetToolbar.setNavigationOnClickListener(v -> finish());
    }
}
