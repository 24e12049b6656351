/*
 * Display state of one changelog row. The order is fixed by ChangelogItemBindings.bindExpand's
 * ordinal switch: 1 shows "expand", 2 shows "collapse", 0 hides the button.
 */
package org.chromium.chrome.browser.abp.changelog;

public enum ChangelogItem$State {
    NOT_EXPANDABLE,
    NOT_EXPANDED,
    EXPANDED
}
