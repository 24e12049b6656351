/*
 * Feeds a list of card items into a RecyclerView: the adapter observes the activity-scoped
 * NtpCardViewModel, and each emitted list is submitted and diffed against the shown one with
 * NtpCardItemDiffCallback. For each item, getItemViewType picks a zero-based index from the item's
 * concrete class, onCreateViewHolder turns that index into a one-based type constant, inflates the
 * matching layout and builds the holder, and onBindViewHolder fills the holder and attaches its
 * listeners. Clicks go back either to the view model or to the activity, depending on the card.
 * Fragment and activity lifecycle callbacks registered in the constructor also receive the view
 * model.
 */
package org.chromium.chrome.browser.abp.ntp_card;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingSharedUtility;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.changelog.ChangelogItem;
import org.chromium.chrome.browser.abp.changelog.ChangelogItemBindings;
import org.chromium.chrome.browser.abp.research.ResearchForm;

public final class NtpCardAdapter extends ListAdapter {
    /**
     * Used to resolve strings and handed to the action and click listeners that take an activity.
     */
    public final AppCompatActivity mActivity;
    /**
     * Activity-scoped view model; the same instance is passed to bindCard and to the listeners
     * that report clicks back to it.
     */
    public final NtpCardViewModel mViewModel;

    public NtpCardAdapter(final AppCompatActivity activity) {
        super(new NtpCardItemDiffCallback());
        this.mActivity = activity;

        // ViewModelProvider keyed on the activity returns the same NtpCardViewModel to every
        // caller in that activity and keeps it across configuration changes.
        mViewModel = new ViewModelProvider(activity).get(NtpCardViewModel.class);
        // With the activity as lifecycle owner, card lists arrive only while it is started and the
        // observer is dropped when it is destroyed; submitList diffs each new list against the one
        // shown.
        mViewModel.mCards.observe(activity, cards -> submitList(cards));
        // Asks the view model to reload; the resulting list reaches the adapter through the
        // observer above.
        mViewModel.refreshCards();

        // Hook the view model into the fragment lifecycle of the activity.
        final RefreshOnFragmentDestroyed fragmentCallbacks = new RefreshOnFragmentDestroyed(mViewModel);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Passing false means only fragments directly managed by this manager are reported, not
        // their child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
        // The observer gets the same view model, manager and callbacks instance that were just
        // registered.
        activity.getLifecycle().addObserver(
                new RefreshOnLifecycleEvent(mViewModel, fragmentManager, fragmentCallbacks));
    }

    /**
     * Returns a zero-based index per concrete item class, and both onCreateViewHolder and
     * onBindViewHolder turn it into a one-based constant, so a ChangelogCardItem gives 0, which
     * must land on CHANGELOG_ITEM (1). A new card class needs a branch here plus a matching
     * constant, layout and cases.
     */
    @Override
    public final int getItemViewType(int position) {
        NtpCardItem item = (NtpCardItem) getItem(position);
        if (item instanceof NtpCardItem.ChangelogCardItem) {
            return 0;
        } else if (item instanceof NtpCardItem.CrumbsActivationCardItem) {
            return 1;
        } else if (item instanceof NtpCardItem.DefaultBrowserCardItem) {
            return 2;
        } else if (item instanceof NtpCardItem.DomainsAndFilterHitsCardItem) {
            return 3;
        } else if (item instanceof NtpCardItem.EmailRelayCardCardItem) {
            return 4;
        } else if (item instanceof NtpCardItem.RatingCardItem) {
            return 5;
        } else if (item instanceof NtpCardItem.ResearchCardItem) {
            return 6;
        } else {
            // An item of any other class fails here instead of being bound to a holder of the
            // wrong type.
            throw new java.lang.IllegalStateException("Unknown ViewType: " + item + "for position: " + position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are zero-based positions, the view type values are one-based.
        final int viewTypeEnum = AnimationEndReason$EnumUnboxingSharedUtility.values(7)[viewType];
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the layout's root parameters resolve against it.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.getLayoutRes(viewTypeEnum), parent, false);
        switch (viewTypeEnum) {
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.CHANGELOG_ITEM -> {
                return new NtpCardAdapter$ChangelogViewHolder(itemView);
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.CRUMBS_ACTIVATION_ITEM -> {
                return new NtpCardAdapter$CrumbsActivationViewHolder(itemView);
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.DEFAULT_BROWSER_ITEM -> {
                return new NtpCardAdapter$DefaultBrowserViewHolder(itemView);
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.DOMAINS_FILTER_HITS_ITEM -> {
                return new NtpCardAdapter$DomainsAndFilterHitsViewHolder(itemView);
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.EMAIL_RELAY_ITEM -> {
                return new NtpCardAdapter$EmailRelayCardViewHolder(itemView);
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.RATING_ITEM -> {
                return new NtpCardAdapter$RatingViewHolder(itemView);
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.RESEARCH_ITEM -> {
                return new NtpCardAdapter$ResearchViewHolder(itemView);
            }
            default -> {
                // Reached only if the looked-up constant matches no case; stringValueOf then gives
                // "null" for values outside 1 to 7.
                throw new java.lang.IllegalStateException("Unknown ViewType: " + NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.stringValueOf(viewTypeEnum));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NtpCardAdapter$ViewHolder cardHolder = (NtpCardAdapter$ViewHolder) holder;
        // The type is recomputed from the item at this position rather than read from the holder,
        // so holder and item are assumed to agree; the casts below throw ClassCastException if
        // they do not.
        final int viewTypeEnum = AnimationEndReason$EnumUnboxingSharedUtility.values(7)[getItemViewType(position)];
        final NtpCardItem item = (NtpCardItem) getItem(position);
        switch (viewTypeEnum) {
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.CHANGELOG_ITEM -> {
                final NtpCardAdapter$ChangelogViewHolder changelogHolder = (NtpCardAdapter$ChangelogViewHolder) cardHolder;
                final NtpCardItem.ChangelogCardItem changelogCardItem = (NtpCardItem.ChangelogCardItem) item;
                // Each branch first calls bindCard with the common holder, item and view model,
                // then binds the views specific to that card.
                NtpCardAdapterBindings.bindCard(changelogHolder, changelogCardItem, mViewModel);
                final ChangelogItem changelogItem = changelogCardItem.mChangelogItem;
                changelogHolder.titleText.setText(changelogItem.mChangelog.mTitle);
                changelogHolder.versionChip.setText(changelogItem.mChangelog.mVersion);
                ChangelogItemBindings.bindIcon(changelogHolder.iconImage, changelogItem);
                ChangelogItemBindings.bindDescription(changelogHolder.descriptionText, changelogItem);
                // Expand button clicks go to the view model, tagged EXPAND_COLLAPSE_CLICK and
                // carrying this card item.
                ChangelogItemBindings.bindExpand(changelogHolder.expandButton, changelogItem,
                        new NtpCardClickListener(mViewModel,
                                NtpCardClickListener.EXPAND_COLLAPSE_CLICK, changelogCardItem));
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.CRUMBS_ACTIVATION_ITEM -> {
                final NtpCardAdapter$CrumbsActivationViewHolder crumbsHolder = (NtpCardAdapter$CrumbsActivationViewHolder) cardHolder;
                NtpCardAdapterBindings.bindCard(crumbsHolder, (NtpCardItem.CrumbsActivationCardItem) item, mViewModel);
                crumbsHolder.activateButton.setOnClickListener(
                        new NtpCardActionListener(
                                NtpCardActionListener.SHOW_CRUMBS_ACTIVATION_DIALOG, mActivity));
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.DEFAULT_BROWSER_ITEM -> {
                final NtpCardAdapter$DefaultBrowserViewHolder defaultBrowserHolder = (NtpCardAdapter$DefaultBrowserViewHolder) cardHolder;
                final NtpCardItem.DefaultBrowserCardItem defaultBrowserItem = (NtpCardItem.DefaultBrowserCardItem) item;
                NtpCardAdapterBindings.bindCard(defaultBrowserHolder, defaultBrowserItem, mViewModel);
                final TextView subtitle = defaultBrowserHolder.subtitle;
                final TextView title = defaultBrowserHolder.title;
                final ImageView image = defaultBrowserHolder.image;
                // The stage flag picks the image, the subtitle and the number formatted into the
                // shared title string: 5000 in the second stage, 100 in the first.
                if (defaultBrowserItem.mSecondStage) {
                    image.setImageResource(R.drawable.abp_ntp_card_default_browser_second_stage);
                    title.setText(mActivity.getString(
                            R.string.abp_ntp_card_default_browser_title, String.valueOf(5000)));
                    subtitle.setText(R.string.abp_ntp_card_default_browser_subtitle_second);
                } else {
                    image.setImageResource(R.drawable.abp_ntp_card_default_browser_first_stage);
                    title.setText(mActivity.getString(
                            R.string.abp_ntp_card_default_browser_title, String.valueOf(100)));
                    subtitle.setText(R.string.abp_ntp_card_default_browser_subtitle_first);
                }
                // This listener receives the item itself along with the view model and activity.
                defaultBrowserHolder.validate.setOnClickListener(
                        new DefaultBrowserCardClickListener(mViewModel, defaultBrowserItem, mActivity));
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.DOMAINS_FILTER_HITS_ITEM -> {
                final NtpCardAdapter$DomainsAndFilterHitsViewHolder domainsHolder = (NtpCardAdapter$DomainsAndFilterHitsViewHolder) cardHolder;
                NtpCardAdapterBindings.bindCard(domainsHolder, (NtpCardItem.DomainsAndFilterHitsCardItem) item, mViewModel);
                // Unlike the other action listeners, this one is built with the view model instead
                // of the activity, using the raw action value 3.
                domainsHolder.activateButton.setOnClickListener(
                        new NtpCardActionListener(3, mViewModel));
                domainsHolder.learnMoreButton.setOnClickListener(
                        new NtpCardActionListener(
                                NtpCardActionListener.SHOW_MORE_DOMAINS_AND_FILTER_HITS, mActivity));
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.EMAIL_RELAY_ITEM -> {
                final NtpCardAdapter$EmailRelayCardViewHolder emailRelayHolder = (NtpCardAdapter$EmailRelayCardViewHolder) cardHolder;
                NtpCardAdapterBindings.bindCard(emailRelayHolder, (NtpCardItem.EmailRelayCardCardItem) item, mViewModel);
                emailRelayHolder.moreButton.setOnClickListener(
                        new NtpCardActionListener(
                                NtpCardActionListener.SHOW_EMAIL_RELAY_ACTIVATION_DIALOG, mActivity));
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.RATING_ITEM -> {
                final NtpCardAdapter$RatingViewHolder ratingHolder = (NtpCardAdapter$RatingViewHolder) cardHolder;
                NtpCardAdapterBindings.bindCard(ratingHolder, (NtpCardItem.RatingCardItem) item, mViewModel);
                // Rating changes, not clicks, are listened for here, and the listener receives
                // only the activity.
                ratingHolder.ratingBar.setOnRatingBarChangeListener(
                        new RatingCardClickListener(mActivity));
            }
            case NtpCardAdapter$ViewType$EnumUnboxingLocalUtility.RESEARCH_ITEM -> {
                final NtpCardAdapter$ResearchViewHolder researchHolder = (NtpCardAdapter$ResearchViewHolder) cardHolder;
                final NtpCardItem.ResearchCardItem researchItem = (NtpCardItem.ResearchCardItem) item;
                NtpCardAdapterBindings.bindCard(researchHolder, researchItem, mViewModel);
                final ResearchForm researchForm = researchItem.mResearchForm;
                // Title, duration and description are parsed as HTML in legacy mode, which
                // separates block elements with blank lines; the start label is set as plain text.
                final Spanned title = HtmlCompat.fromHtml(researchForm.mTitle, HtmlCompat.FROM_HTML_MODE_LEGACY);
                researchHolder.titleText.setText(title);
                final Spanned duration = HtmlCompat.fromHtml(researchForm.mDuration, HtmlCompat.FROM_HTML_MODE_LEGACY);
                researchHolder.durationText.setText(duration);
                final Spanned description = HtmlCompat.fromHtml(researchForm.mDescription, HtmlCompat.FROM_HTML_MODE_LEGACY);
                researchHolder.descriptionText.setText(description);
                final Button startButton = researchHolder.startButton;
                startButton.setText(researchForm.mStartText);
                // Start clicks use WEB_PAGE_CLICK with the research item and the activity, not the
                // view model.
                startButton.setOnClickListener(
                        new NtpCardClickListener(
                                researchItem, NtpCardClickListener.WEB_PAGE_CLICK, mActivity));
            }
            // Arrow cases never fall through; an unmatched type leaves the holder unbound instead
            // of throwing as onCreateViewHolder does.
            default -> {
            }
        }

    }
}
