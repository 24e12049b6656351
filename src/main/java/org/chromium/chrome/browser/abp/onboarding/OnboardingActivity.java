/*
 * Hosts the onboarding flow in a ViewPager2 whose position is driven by OnboardingViewModel rather
 * than by swipes. Button clicks call the model's next or previous page methods; the model's
 * LiveData then sets the pager page, refreshes the adapter, shows the crumbs dialogs and ends the
 * flow. Page-change callbacks keep the progress bar and buttons in step with the pager and pass
 * the model to a page updater. While the model reports it is not initialized, an overlay with a
 * looping progress animation is shown.
 */
package org.chromium.chrome.browser.abp.onboarding;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.galvovo.browser.beta.R;

import org.chromium.chrome.browser.adblock.crumbs.CrumbsHooksImpl;

public final class OnboardingActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped model; the crumbs dialogs fetch this same instance through
        // requireActivity.
        OnboardingViewModel model = new ViewModelProvider(this).get(OnboardingViewModel.class);

        setContentView(R.layout.abp_onboarding_activity);

        ViewPager2 pager = findViewById(R.id.abp_onboarding_pager);
        DotsIndicator pagerIndicator = findViewById(R.id.abp_onboarding_pager_indicator);
        ProgressBar pagerProgress = findViewById(R.id.abp_onboarding_pager_progress);
        View nextButton = findViewById(R.id.abp_onboarding_next_button);
        TextView confirmButton = findViewById(R.id.abp_onboarding_confirm_button);
        TextView cancelButton = findViewById(R.id.abp_onboarding_cancel_button);
        Group initLayout = findViewById(R.id.abp_onboarding_init_group);
        ProgressBar initProgress = findViewById(R.id.abp_onboarding_init_progress);

        // Swiping is turned off, so pages change only when the model's current page changes.
        pager.setUserInputEnabled(false);
        pager.setAdapter(new OnboardingPagerAdapter(this));
        pagerIndicator.setViewPager2(pager);
        pager.registerOnPageChangeCallback(
                new OnboardingActivityBindings.PagerProgressSynchronizer(pagerProgress, pager));
        pager.registerOnPageChangeCallback(
                new OnboardingActivityBindings.ButtonsSynchronizer(
                        nextButton, confirmButton, cancelButton, pager));
        pager.registerOnPageChangeCallback(
                new OnboardingActivityBindings.CurrentPageUpdater(model));

        // Next and confirm both advance the model; only cancel goes back.
        nextButton.setOnClickListener(view -> {
            model.moveToNextPage();
        });
        confirmButton.setOnClickListener(view -> {
            model.moveToNextPage();
        });
        cancelButton.setOnClickListener(view -> {
            model.moveToPreviousPage();
        });

        model.mInitialized.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean initialized) {
                // A true value hides the overlay and starts no animation.
                if (initialized) {
                    initLayout.setVisibility(View.GONE);
                    return;
                }

                initLayout.setVisibility(View.VISIBLE);

                // The listener restarts the animation when it ends, resetting progress to 0
                // without animating and passing itself again, so the progress keeps looping.
                OnboardingActivityBindings.startAnimation(initProgress, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        initProgress.setProgress(0, false);
                        OnboardingActivityBindings.startAnimation(initProgress, this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        });

        // A page's index is used as the pager position.
        model.mCurrentPage.observe(this, page -> pager.setCurrentItem((Integer) page, true));
        // Any change to the page list reloads the whole adapter.
        model.mPages.observe(this, pages -> pager.getAdapter().notifyDataSetChanged());
        // Each event opens a new dialog; the boolean argument selects the privacy features variant
        // here and the cookie pop-up variant below.
        model.mShowPrivacyFeaturesDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                CrumbsActivationDialogFragment dialog = new CrumbsActivationDialogFragment();

                Bundle arguments = new Bundle();
                arguments.putBoolean("abp_privacy_features", /* value= */ true);

                dialog.setArguments(arguments);

                dialog.show(getSupportFragmentManager(), null);
            }
        });
        model.mShowBlockCookiePopupsDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                CrumbsActivationDialogFragment dialog = new CrumbsActivationDialogFragment();

                Bundle arguments = new Bundle();
                arguments.putBoolean("abp_privacy_features", /* value= */ false);

                dialog.setArguments(arguments);

                dialog.show(getSupportFragmentManager(), null);
            }
        });
        // Completing onboarding hands a yes to the crumbs offer on to Crumbs, then closes the
        // activity.
        model.mCompleteEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Either accepted offer enables privacy in Crumbs with interests off; if both were
                // declined, Crumbs is not configured before finishing.
                if (model.mPrivacyFeaturesEnabled || model.mBlockCookiePopupsEnabled) {
                    CrumbsHooksImpl.configureCrumbs(/* privacyEnabled= */ true,
                            /* interestsEnabled= */ false);
                }
                finish();
            }
        });
        getLifecycle().addObserver(new OnboardingActivityBindings.OnLifecycleEventLogger(model));
    }
}
