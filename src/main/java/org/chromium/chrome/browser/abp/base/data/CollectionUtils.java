package org.chromium.chrome.browser.abp.base.data;

import java.util.List;

public abstract class CollectionUtils {
    public static <T> void addIfNotNull(List<T> list, T item) {
        if (item != null) list.add(item);
    }
}
