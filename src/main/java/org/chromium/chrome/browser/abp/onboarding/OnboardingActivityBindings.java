package org.chromium.chrome.browser.abp.onboarding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the onboarding screen's views and its model in step with the pager and the lifecycle.
 */
public final class OnboardingActivityBindings {
    /** Fills the progress bar up to the selected page. */
    public static final class PagerProgressSynchronizer extends ViewPager2.OnPageChangeCallback {
        public final ProgressBar mProgressBar;
        public final ViewPager2 mPager;

        public PagerProgressSynchronizer(ProgressBar progressBar, ViewPager2 pager) {
            this.mProgressBar = progressBar;
            this.mPager = pager;
        }

        @Override
        public void onPageSelected(int position) {
            this.mProgressBar.setMax(this.mPager.getAdapter().getItemCount());
            this.mProgressBar.setProgress(position + 1, true);
        }
    }

    /**
     * The first page moves on with "next", the later ones with confirm, and cancel goes back. A
     * page with its own button (the master-password page) shows none of them.
     */
    public static final class ButtonsSynchronizer extends ViewPager2.OnPageChangeCallback {
        public final View mNextButton;
        public final TextView mConfirmButton;
        public final TextView mCancelButton;
        public final ViewPager2 mPager;

        public ButtonsSynchronizer(View nextButton, TextView confirmButton, TextView cancelButton,
                ViewPager2 pager) {
            this.mNextButton = nextButton;
            this.mConfirmButton = confirmButton;
            this.mCancelButton = cancelButton;
            this.mPager = pager;
        }

        @Override
        public void onPageSelected(int position) {
            OnboardingPagerAdapter adapter = (OnboardingPagerAdapter) this.mPager.getAdapter();
            boolean ownButton = adapter.getPage(position) instanceof PageInfo$MasterPassword;
            this.mNextButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            int visibility = position > 0 && !ownButton ? View.VISIBLE : View.GONE;
            this.mConfirmButton.setVisibility(visibility);
            this.mCancelButton.setVisibility(visibility);
        }
    }

    /** Puts the pager position into the model. */
    public static final class CurrentPageUpdater extends ViewPager2.OnPageChangeCallback {
        public final OnboardingViewModel mModel;

        public CurrentPageUpdater(OnboardingViewModel model) {
            this.mModel = model;
        }

        @Override
        public void onPageSelected(int position) {
            if (this.mModel.getCurrentPageIndex() != position) {
                this.mModel.mCurrentPage.setValue(Integer.valueOf(position));
            }
        }
    }

    /**
     * Runs the model's time tracker while the screen is shown, so a page's logged time leaves out
     * the time the screen was away.
     */
    public static final class OnLifecycleEventLogger implements LifecycleEventObserver {
        public final OnboardingViewModel mModel;

        public OnLifecycleEventLogger(OnboardingViewModel model) {
            this.mModel = model;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                this.mModel.mTimeTracker.start();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                this.mModel.mTimeTracker.stop();
            }
        }
    }

    /** Fills the progress bar once, then calls the listener; a hidden bar is not animated. */
    public static void startAnimation(ProgressBar progressBar, Animator.AnimatorListener listener) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getMax());
        animator.setDuration(1500L);
        animator.addListener(listener);
        animator.start();
    }
}
