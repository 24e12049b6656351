/*
 * Builds the research survey form on first request and caches it in mResearchForm, so later calls
 * return the same object. The form holds three questions, a multiple choice, a single choice and
 * another multiple choice, each with its own free-text input and an empty starting answer. An A/B
 * test lookup can swap the form id for an external URL; the lookup runs only while building, so a
 * value it returns later does not reach an already cached form.
 */
package org.chromium.chrome.browser.abp.research;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.chromium.chrome.browser.abp.ab_test.AbTestManager;

public final class ResearchManager {
    public ResearchForm mResearchForm;

    public final ResearchForm loadResearchForm() {
        // Null means not built yet; nothing in this class resets the field, so the form is built
        // once per manager.
        if (mResearchForm == null) {
            List<ResearchQuestion> questions = new ArrayList<>();

            // Arrays.asList returns a fixed-size list, so options cannot be added to or removed
            // from it later.
            List<String> options = Arrays.asList(
                    "Speed when loading websites on the Internet",
                    "Browser performance (it's lightweight)",
                    "Ad blocking on video sites",
                    "Compatibility with websites (no errors or pages not loading)",
                    "Privacy & security features (e.g. anti tracking, email relay)",
                    "Block annoying ads",
                    "Fun to use"
            );
            ResearchQuestionInput input = new ResearchQuestionInput(0, null, "Please specify");
            // An immutable empty set: no option starts selected, and this set cannot be changed in
            // place.
            Set<String> answers = Collections.emptySet();
            questions.add(new ResearchQuestion$MultipleChoice("motivations_beta_q1", "What are your <b>main reasons</b> for using Adblock Browser?", input, options, answers));


            // The options variable is pointed at a new list rather than refilled, so the first
            // question keeps its own list.
            options = Arrays.asList("Adblock Browser", "Chrome", "Firefox" ,
                    "Opera" , "Samsung Internet" , "Brave" , "DuckDuckGo" ,
                    "UC Browser" , "Vivaldi" , "Microsoft Edge" , "Tor Browser"
            );
            input = new ResearchQuestionInput(0, null, "Please specify");
            // The single-choice question starts with no answer.
            String answer = null;
            questions.add(new ResearchQuestion$SingleChoice("motivations_beta_q2", "And which is your <b>default</b> mobile browser?", input, options, answer));

            options = Arrays.asList(
                    "Ability to sync across devices",
                    "Ability to import or export bookmarks",
                    "Option to never automatically download/play video content",
                    "Reading view option",
                    "An automatic translation option",
                    "Option to replace most visited pages by favorite bookmarks",
                    "Improved speed when loading websites",
                    "Compatibility with websites (no errors or pages not loading)",
                    "Option for a Bottom Toolbar",
                    "Vertical switcher layout",
                    "Disable group tabs",
                    "Make it fun to use"
            );
            input = new ResearchQuestionInput(0, null, "Please specify");
            answers = Collections.emptySet();
            questions.add(new ResearchQuestion$MultipleChoice("motivations_beta_q3", "What could we change to make Adblock Browser your default browser, if it isn't already?", input, options, answers));

            ResearchForm researchForm = new ResearchForm(
                    "motivations_beta_1",
                    "Help us improve Adblock Browser",
                    "Hi, we want to make Adblock Browser better for users like you. Will you help us by giving us your feedback?",
                    "Est. time: <b>2 mins</b>",
                    "Count me in",
                    "Submit Answers",
                    questions
            );

            // Queried only on this first build; a non-null URL replaces the form id and keeps
            // every other text and the question list.
            String externalUrl = AbTestManager.abTest().getResearchFormAbTest().mExternalUrl;

            if (externalUrl != null) {
                researchForm = new ResearchForm(
                        externalUrl,
                        "Help us improve Adblock Browser",
                        "Hi, we want to make Adblock Browser better for users like you. Will you help us by giving us your feedback?",
                        "Est. time: <b>2 mins</b>",
                        "Count me in",
                        "Submit Answers",
                        questions
                );
            }

            mResearchForm = researchForm;
        }
        return mResearchForm;
    }
}
