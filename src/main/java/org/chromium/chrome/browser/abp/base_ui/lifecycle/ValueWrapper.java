package org.chromium.chrome.browser.abp.base_ui.lifecycle;

/**
 * A LiveData event value that is meant to be handled once: the observer sets mConsumed.
 */
public final class ValueWrapper {
    public static final Object EMPTY = new Object();

    public boolean mConsumed;
    public Object mValue;

    public ValueWrapper(Object value) {
        this.mValue = value;
    }
}
