/*
 * A one-shot listener that finishes the default search engine migration once TemplateUrlService
 * has loaded, running the work through the routine's performLockedTask.
 */
package org.chromium.chrome.browser.adblock.migration;

import org.chromium.components.search_engines.TemplateUrlService;

public class TemplateUrlLoadListener implements TemplateUrlService.LoadListener {

    private final DefaultSearchEngineRoutine routine;
    private final TemplateUrlService templateUrlService;
    private final DefaultSearchEngineParser.SearchEngineInfo info;

    public TemplateUrlLoadListener(DefaultSearchEngineRoutine routine, TemplateUrlService templateUrlService, DefaultSearchEngineParser.SearchEngineInfo info) {
        this.routine = routine;
        this.templateUrlService = templateUrlService;
        this.info = info;
    }

    @Override
    public void onTemplateUrlServiceLoaded() {
        routine.performLockedTask(() -> {
            // The listener unregisters before completing, so a later load notification cannot run
            // completeMigration a second time.
            templateUrlService.unregisterLoadListener(TemplateUrlLoadListener.this);
            routine.completeMigration(templateUrlService, info);
        });
    }
}
