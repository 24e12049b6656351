/*
 * An empty PageInfo subtype; its type alone identifies one onboarding page.
 */
package org.chromium.chrome.browser.abp.onboarding;

public final class PageInfo$DomainsFilterHits extends PageInfo {
}
