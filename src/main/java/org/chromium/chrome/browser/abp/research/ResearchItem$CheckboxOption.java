package org.chromium.chrome.browser.abp.research;

public final class ResearchItem$CheckboxOption extends ResearchItem$Option {
    public ResearchItem$CheckboxOption(String questionId, String text, boolean checked) {
        super(questionId, text, checked);
    }
}
