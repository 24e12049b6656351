package org.chromium.chrome.browser.adblock.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import gen.base_module.R;

import org.chromium.chrome.browser.abp.onboarding.OnboardingViewModel;

/**
 * An onboarding page with its own button. goToNextPage moves the onboarding on through the
 * activity's model.
 */
public abstract class OnboardingPageBaseFragment extends Fragment {
    public TextView mButton;

    public void bindViews(View view) {
        mButton = view.findViewById(R.id.abp_onboarding_page_button);
    }

    public void goToNextPage() {
        new ViewModelProvider(requireActivity()).get(OnboardingViewModel.class).moveToNextPage();
    }
}
