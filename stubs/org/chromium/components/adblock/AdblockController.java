// Stand-in for the browser's ad-blocker controller (org.chromium.components.adblock, host program,
// not rebuilt): keeps the allowed domains in memory, where a run can put and read them.
package org.chromium.components.adblock;

import java.util.ArrayList;
import java.util.List;

public class AdblockController {
    private static final AdblockController sInstance = new AdblockController();

    public static final List<String> sAllowedDomains = new ArrayList<>();

    /** The filter lists the ad blocker has enabled (read by the feedback report). */
    public static final List<String> sActiveFilters = new ArrayList<>(List.of("default-filter-list"));

    public static AdblockController getInstance() {
        return sInstance;
    }

    public static Iterable<String> getAllowedDomains() {
        return new ArrayList<>(sAllowedDomains);
    }
}
