/*
 * Onboarding page where the user types a master password so saved logins can be decrypted and
 * migrated, or skips that step. The button is enabled only while the field holds text. Tapping it
 * passes the password to the LoginsMigrationManager singleton and starts migration with this
 * fragment as the listener. Tapping the skip text opens a confirmation dialog whose positive
 * button is handled by SkipConfirmListener.
 */
package org.chromium.chrome.browser.adblock.onboarding;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import gen.base_module.R;

import org.chromium.chrome.browser.adblock.migration.LoginsMigrationManager;

public final class OnboardingPageTextInputFragment extends OnboardingPageBaseFragment
        implements View.OnClickListener, TextWatcher,
        LoginsMigrationManager.MigrationListener
{
    public EditText mPasswordTextInputEditText;
    public TextInputLayout mPasswordTextInputLayout;
    public TextView mSkipTextView;

    @Override
    public void onClick(final View view) {
        if (view == mButton) {
            mButton.setText(R.string.abp_onboarding_page_migration_button_decrypting);
            final LoginsMigrationManager manager = LoginsMigrationManager.getInstance();
            final String masterPassword = mPasswordTextInputEditText.getText().toString();
            // setMasterPassword runs before migrate, so the password typed at tap time is in place
            // when migration starts.
            manager.setMasterPassword(masterPassword);
            manager.migrate(this);
        } else if (view == mSkipTextView) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.abp_onboarding_page_migration_skip_dialog_title);
            builder.setMessage(R.string.abp_onboarding_page_migration_skip_dialog_message);
            // The negative button only closes the dialog and leaves the page unchanged.
            builder.setNegativeButton(
                    R.string.abp_onboarding_page_migration_skip_negative_button_text,
                    (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(
                    R.string.abp_onboarding_page_migration_skip_positive_button_text,
                    new SkipConfirmListener(this)
            );
            builder.create().show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.abp_onboarding_page_base_with_text_input,
                container, false);
        // bindViews runs before mButton is used on the next line.
        bindViews(view);
        mButton.setOnClickListener(this);
        mPasswordTextInputEditText = view.findViewById(R.id.abp_onboarding_migration_password_edit_text);
        // The fragment watches its own field so that onTextChanged can toggle the button.
        mPasswordTextInputEditText.addTextChangedListener(this);
        mPasswordTextInputLayout =
                view.findViewById(R.id.abp_onboarding_migration_password_input_layout);
        mSkipTextView = view.findViewById(R.id.abp_onboarding_migration_skip);
        mSkipTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing one character enables the button, and deleting it disables the button
        // again.
        final boolean textIsNotEmpty = s.length() > 0;
        mButton.setEnabled(textIsNotEmpty);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
