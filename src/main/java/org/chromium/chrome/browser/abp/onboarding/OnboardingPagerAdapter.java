package org.chromium.chrome.browser.abp.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.chromium.chrome.browser.adblock.onboarding.OnboardingPageTextInputFragment;

/**
 * One fragment per entry of the model's page list; no pages until the list is set.
 */
public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    public final OnboardingViewModel mModel;

    public OnboardingPagerAdapter(AppCompatActivity activity) {
        super(activity);
        this.mModel = new ViewModelProvider(activity).get(OnboardingViewModel.class);
    }

    public final PageInfo getPage(int position) {
        return (PageInfo) ((List) this.mModel.mPages.getValue()).get(position);
    }

    @Override
    public int getItemCount() {
        List pages = (List) this.mModel.mPages.getValue();
        return pages != null ? pages.size() : 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        PageInfo page = getPage(position);
        if (page instanceof PageInfo$AcceptableAds) {
            return new AcceptableAdsPageFragment();
        }
        if (page instanceof PageInfo$DomainsFilterHits) {
            return new DomainsFilterHitsPageFragment();
        }
        if (page instanceof PageInfo$MasterPassword) {
            return new OnboardingPageTextInputFragment();
        }
        PageInfo$Default defaultPage = (PageInfo$Default) page;
        Bundle arguments = new Bundle();
        arguments.putInt("abp_title1_res", defaultPage.mTitle1Res);
        arguments.putInt("abp_title2_res", defaultPage.mTitle2Res);
        arguments.putInt("abp_content_res", defaultPage.mContentRes);
        DefaultPageFragment fragment = new DefaultPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
