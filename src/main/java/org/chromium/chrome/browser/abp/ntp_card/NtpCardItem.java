package org.chromium.chrome.browser.abp.ntp_card;

import java.util.Objects;

import org.chromium.chrome.browser.abp.changelog.ChangelogItem;
import org.chromium.chrome.browser.abp.research.ResearchForm;

/**
 * One card of the new tab page. Cards of the same kind are the same item for the list diff, and
 * contentEquals tells whether what the card shows has changed.
 */
public abstract class NtpCardItem {
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public boolean contentEquals(NtpCardItem other) {
        return equals(other);
    }

    public static final class ChangelogCardItem extends NtpCardItem {
        public final ChangelogItem mChangelogItem;

        public ChangelogCardItem(ChangelogItem changelogItem) {
            mChangelogItem = changelogItem;
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj) && mChangelogItem.equals(((ChangelogCardItem) obj).mChangelogItem);
        }

        // Expanding keeps the same changelog and changes only its state.
        @Override
        public boolean contentEquals(NtpCardItem other) {
            return equals(other) && mChangelogItem.mState == ((ChangelogCardItem) other).mChangelogItem.mState;
        }
    }

    public static final class CrumbsActivationCardItem extends NtpCardItem {
    }

    public static final class DefaultBrowserCardItem extends NtpCardItem {
        public final boolean mSecondStage;

        public DefaultBrowserCardItem(boolean secondStage) {
            mSecondStage = secondStage;
        }

        @Override
        public boolean contentEquals(NtpCardItem other) {
            return equals(other) && mSecondStage == ((DefaultBrowserCardItem) other).mSecondStage;
        }
    }

    public static final class DomainsAndFilterHitsCardItem extends NtpCardItem {
    }

    public static final class EmailRelayCardCardItem extends NtpCardItem {
    }

    public static final class RatingCardItem extends NtpCardItem {
    }

    public static final class ResearchCardItem extends NtpCardItem {
        public final ResearchForm mResearchForm;

        public ResearchCardItem(ResearchForm researchForm) {
            mResearchForm = researchForm;
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj) && Objects.equals(mResearchForm.mId, ((ResearchCardItem) obj).mResearchForm.mId);
        }

        @Override
        public boolean contentEquals(NtpCardItem other) {
            return equals(other) && mResearchForm == ((ResearchCardItem) other).mResearchForm;
        }
    }
}
