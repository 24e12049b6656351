package org.chromium.chrome.browser.abp.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.abp.remote.RemoteManager$LazyHolder;
import org.galvovo.browser.beta.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ResearchFormActivityTest {
    private ResearchFormActivity mActivity;
    private ResearchFormViewModel mModel;
    private RecyclerView mList;

    private void start() {
        mActivity = Robolectric.buildActivity(ResearchFormActivity.class).setup().get();
        mModel = new ViewModelProvider(mActivity).get(ResearchFormViewModel.class);
        mList = mActivity.findViewById(R.id.abp_research_form_activity_list);
        settle(() -> mList.getAdapter().getItemCount() > 0);
    }

    // Runs the main looper (background load and list diff, typing delay of 500 ms) until done,
    // then a few more frames for layout.
    private static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        do {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // Runs an action that changes the form, until the list is rebuilt from it.
    private void update(Runnable action) {
        List<ResearchItem> before = items();
        action.run();
        settle(() -> items() != before);
    }

    @SuppressWarnings("unchecked")
    private List<ResearchItem> items() {
        return ((ResearchQuestionAdapter) mList.getAdapter()).getCurrentList();
    }

    private int indexOf(Predicate<ResearchItem> match) {
        List<ResearchItem> items = items();
        for (int i = 0; i < items.size(); i++) if (match.test(items.get(i))) return i;
        return -1;
    }

    private RecyclerView.ViewHolder row(int position) {
        mList.scrollToPosition(position);
        settle(() -> mList.findViewHolderForAdapterPosition(position) != null);
        return mList.findViewHolderForAdapterPosition(position);
    }

    private void click(String questionId, String option) {
        int position = indexOf(item -> item instanceof ResearchItem$Option
                && ((ResearchItem$Option) item).mQuestionId.equals(questionId)
                && ((ResearchItem$Option) item).mText.equals(option));
        update(((ResearchQuestionAdapter$OptionViewHolder) row(position)).optionButton::performClick);
    }

    private ResearchItem$Submit submit() {
        return (ResearchItem$Submit) items().get(items().size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(Map<String, Object> root, String... path) {
        for (String key : path) root = (Map<String, Object>) root.get(key);
        return root;
    }

    @Test
    public void answersAreStoredUnderAnAnonymousIdAndTheSheetCloses() {
        start();
        ResearchForm form = mModel.mResearchForm.getValue();
        assertEquals(3, form.mQuestions.size());
        assertFalse(submit().mEnabled);

        click("motivations_beta_q1", "Fun to use");
        assertTrue(submit().mEnabled);
        click("motivations_beta_q1", "Block annoying ads");
        click("motivations_beta_q1", "Fun to use");
        click("motivations_beta_q2", "Chrome");
        assertEquals(-1, indexOf(item -> item instanceof ResearchItem$Input));
        click("motivations_beta_q2", "Other");
        int input = indexOf(item -> item instanceof ResearchItem$Input);
        update(() -> ((ResearchQuestionAdapter$InputViewHolder) row(input)).inputEditText.setText("Kiwi"));
        assertFalse(((ResearchItem$Option) items().get(indexOf(item -> item instanceof ResearchItem$RadioOption
                && ((ResearchItem$Option) item).mText.equals("Chrome")))).mChecked);

        ((ResearchQuestionAdapter$SubmitViewHolder) row(items().size() - 1)).submitButton.performClick();

        String uuid = RemoteManager$LazyHolder.sInstance.mAuthProvider.mUuid.toString();
        Map<String, Object> stored = node(
                FirebaseDatabase.getInstance("https://app-database.example/").mRoot, "forms", form.mId);
        assertEquals(form.mDescription, stored.get("value"));
        Map<String, Object> q1 = node(stored, "questions", "motivations_beta_q1", "answers", uuid);
        assertEquals(Collections.singletonList("Block annoying ads"), q1.get("value"));
        assertFalse(q1.containsKey("input"));
        Map<String, Object> q2 = node(stored, "questions", "motivations_beta_q2");
        assertEquals(form.mQuestions.get(1).mQuestion, q2.get("value"));
        Map<String, Object> answer = node(q2, "answers", uuid);
        assertEquals("Other", answer.get("value"));
        assertEquals("Kiwi", answer.get("input"));
        assertTrue(answer.get("timestamp") instanceof Long);
        assertEquals(Collections.emptyList(),
                node(stored, "questions", "motivations_beta_q3", "answers", uuid).get("value"));
        assertTrue(PreferencesManager.preferences().mSharedPrefs
                .getStringSet("abp_research_answered_ids", Collections.emptySet()).contains(form.mId));
        assertTrue(mActivity.isFinishing());
    }

    private void assertSubmitEnabled(boolean enabled, ResearchQuestion... questions) {
        update(() -> mModel.mResearchForm.setValue(
                new ResearchForm("f", "T", "D", "1 min", "Go", "Send", Arrays.asList(questions))));
        assertEquals(enabled, submit().mEnabled);
    }

    @Test
    public void submitIsEnabledOnceAnyQuestionIsAnswered() {
        start();
        List<String> options = Arrays.asList("A", "B");
        ResearchQuestionInput typed = new ResearchQuestionInput(0, "typed", null);
        ResearchQuestionInput empty = new ResearchQuestionInput(0, "", null);
        ResearchQuestion open = new ResearchQuestion$OpenEnd("o", "Q", typed);
        assertSubmitEnabled(false);
        assertSubmitEnabled(false, new ResearchQuestion$SingleChoice("s", "Q", typed, options, null));
        assertSubmitEnabled(true, new ResearchQuestion$SingleChoice("s", "Q", empty, options, "Other"));
        assertSubmitEnabled(false, new ResearchQuestion$MultipleChoice("m", "Q", typed, options,
                Collections.emptySet()));
        assertSubmitEnabled(true, new ResearchQuestion$MultipleChoice("m", "Q", null, options,
                Collections.singleton("B")));
        assertSubmitEnabled(false, new ResearchQuestion$OpenEnd("o", "Q", empty));
        assertSubmitEnabled(true, new ResearchQuestion$SingleChoice("s", "Q", null, options, null), open);
    }
}
