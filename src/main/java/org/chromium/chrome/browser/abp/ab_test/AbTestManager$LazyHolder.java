/*
 * Holds the single AbTestManager instance, created when this holder class is first loaded.
 */
package org.chromium.chrome.browser.abp.ab_test;

public abstract class AbTestManager$LazyHolder
{
	public static final AbTestManager sInstance = new AbTestManager();
}
