package org.chromium.chrome.browser.abp.research;

public final class ResearchItem$RadioOption extends ResearchItem$Option {
    public ResearchItem$RadioOption(String questionId, String text, boolean checked) {
        super(questionId, text, checked);
    }
}
