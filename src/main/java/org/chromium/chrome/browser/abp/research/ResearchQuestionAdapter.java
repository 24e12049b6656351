/*
 * Shows research form items in a RecyclerView and sends user edits back to the view model. New
 * item lists are diffed with ResearchItemDiffCallback; getItemViewType picks a type number per
 * item, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it
 * and installs listeners. Each listener compares the new view state with the bound item and only
 * calls updateResearchForm when they differ, so updates made during binding do not loop back. The
 * submit row hands the current form and an AuthInfo built from a UUID to a ResearchFormConsumer,
 * marks the form completed and fires the submit event.
 */
package org.chromium.chrome.browser.abp.research;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingSharedUtility;
import androidx.core.text.HtmlCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import org.galvovo.browser.beta.R;
import org.chromium.chrome.browser.abp.base_ui.databinding.CompoundButtonBindingUtils$$ExternalSyntheticLambda0;
import org.chromium.chrome.browser.abp.base_ui.databinding.TextViewBindingUtils$OnTextChangedWatcher;
import org.chromium.chrome.browser.abp.base_ui.lifecycle.ValueWrapper;
import org.chromium.chrome.browser.abp.preferences.PreferencesManager;
import org.chromium.chrome.browser.abp.remote.AuthInfo;
import org.chromium.chrome.browser.abp.remote.RemoteManager$LazyHolder;
import org.chromium.chrome.browser.abp.remote.UuidAuthProvider;

public final class ResearchQuestionAdapter extends ListAdapter {
    /**
     * Receives every answer update and holds the form and submit event that the submit button
     * reads.
     */
    public final ResearchFormViewModel mViewModel;

    public ResearchQuestionAdapter(ResearchFormViewModel viewModel) {
        // The diff callback lets ListAdapter rebind only items whose contents changed.
        super(new ResearchItemDiffCallback());
        mViewModel = viewModel;
    }

    // View types: 0 title, 1 input, 2 radio, 3 checkbox, 4 open end, 5 submit.
    @Override
    public final int getItemViewType(int position) {
        // Checks run in order and anything unmatched gets 4; the result indexes the table from
        // values(6) in both bind and create, so it has to stay a valid index.
        ResearchItem item = (ResearchItem) getItem(position);
        if (item instanceof ResearchItem$Title) {
            return 0;
        }
        if (item instanceof ResearchItem$Input) {
            return 1;
        }
        if (item instanceof ResearchItem$RadioOption) {
            return 2;
        }
        if (item instanceof ResearchItem$CheckboxOption) {
            return 3;
        }
        if (item instanceof ResearchItem$Submit) {
            return 5;
        }
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResearchQuestionAdapter$ViewHolder viewHolder =
                (ResearchQuestionAdapter$ViewHolder) holder;
        // The number from getItemViewType is turned into a type constant and switched on by its
        // ordinal; the case labels use the same numbers as getItemViewType.
        int viewType =
                AnimationEndReason$EnumUnboxingSharedUtility.values(6)[getItemViewType(position)];
        ResearchItem item = (ResearchItem) getItem(position);
        switch (AnimationEndReason$EnumUnboxingSharedUtility.ordinal(viewType)) {
            case 0: {
                ResearchQuestionAdapter$TitleViewHolder titleViewHolder =
                        (ResearchQuestionAdapter$TitleViewHolder) viewHolder;
                ResearchItem$Title title = (ResearchItem$Title) item;
                // Title text is parsed as HTML, so tags such as <b> render as spans.
                Spanned spanned =
                        HtmlCompat.fromHtml(title.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                titleViewHolder.titleTextView.setText(spanned);
                break;
            }
            case 1: {
                ResearchQuestionAdapter$InputViewHolder inputViewHolder =
                        (ResearchQuestionAdapter$InputViewHolder) viewHolder;
                ResearchItem$Input input = (ResearchItem$Input) item;
                // A limit of zero or less turns the counter off and means no length cap.
                boolean counterEnabled = input.mMaxLength > 0;
                inputViewHolder.inputLayout.setCounterEnabled(counterEnabled);
                inputViewHolder.inputLayout.setCounterMaxLength(input.mMaxLength);
                TextInputEditText inputEditText = inputViewHolder.inputEditText;
                // Recycled holders keep filters from earlier binds, so any old LengthFilter is
                // dropped and other filters kept; for example, a field bound with limit 200 and
                // then with limit 0 ends with no cap.
                InputFilter[] filters = inputEditText.getFilters();
                ArrayList<InputFilter> keptFilters = new ArrayList<>();
                for (InputFilter filter : filters) {
                    if (!(filter instanceof InputFilter.LengthFilter)) {
                        keptFilters.add(filter);
                    }
                }
                if (input.mMaxLength > 0) {
                    keptFilters.add(new InputFilter.LengthFilter(input.mMaxLength));
                }
                inputEditText.setFilters(keptFilters.toArray(new InputFilter[0]));
                inputEditText.setHint(input.mHint);
                // The watcher reports every edit; comparing with the bound text skips the echo
                // from setText below, and only real edits reach updateResearchForm, keyed by
                // question id.
                Consumer<CharSequence> textChangedConsumer =
                        charSequence -> {
                            String newText = charSequence.toString();
                            if (!Objects.equals(newText, input.mText)) {
                                mViewModel.updateResearchForm(
                                        new ResearchFormUpdater.UpdateByTextingAnswer(
                                                input.mQuestionId, newText));
                            }
                        };
                TextViewBindingUtils$OnTextChangedWatcher watcher =
                        new TextViewBindingUtils$OnTextChangedWatcher(textChangedConsumer);
                // Replace the watcher registered by a previous bind, if any.
                Object tag = inputEditText.getTag(R.id.abp_base_ui_text_changed_listener);
                inputEditText.setTag(R.id.abp_base_ui_text_changed_listener, watcher);
                TextWatcher previousWatcher = (TextWatcher) tag;
                // Without removing it, a recycled field would keep the old item's watcher and send
                // its edits under the old question id.
                if (previousWatcher != null) {
                    inputEditText.removeTextChangedListener(previousWatcher);
                }
                // Added before the text is set, so setText reaches this watcher, which ignores it
                // as unchanged.
                inputEditText.addTextChangedListener(watcher);
                // Only set the text when its contents differ, to keep the cursor position.
                CharSequence currentText = inputEditText.getText();
                CharSequence answerText = input.mText;
                // Nothing to do when both are the same object or when there is no answer and the
                // field is empty.
                if (answerText != currentText
                        && (answerText != null || currentText.length() != 0)) {
                    boolean changed;
                    // Spanned text compares with equals; plain text is compared character by
                    // character, e.g. "abc" against "abd" differs at index 2 and is set, while
                    // equal text is left alone.
                    if (answerText instanceof Spanned) {
                        changed = !answerText.equals(currentText);
                    } else {
                        changed = true;
                        // Exactly one of the two being null counts as changed.
                        if ((answerText == null) == (currentText == null)) {
                            if (answerText == null) {
                                changed = false;
                            } else {
                                int length = answerText.length();
                                if (length == currentText.length()) {
                                    changed = false;
                                    for (int i = 0; i < length; i++) {
                                        if (answerText.charAt(i) != currentText.charAt(i)) {
                                            changed = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (changed) {
                        inputEditText.setText(answerText);
                    }
                }
                break;
            }
            case 2:
            case 3: {
                ResearchQuestionAdapter$OptionViewHolder optionViewHolder =
                        (ResearchQuestionAdapter$OptionViewHolder) viewHolder;
                // Radio and checkbox rows bind the same way and differ only in layout.
                ResearchItem$Option option = (ResearchItem$Option) item;
                Spanned spanned =
                        HtmlCompat.fromHtml(option.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                CompoundButton optionButton = optionViewHolder.optionButton;
                optionButton.setText(spanned);
                // The option text is the answer value: checking adds it to the question's answers
                // and unchecking removes it. Calls that match the bound mChecked are ignored.
                Consumer<Boolean> checkedChangedConsumer =
                        isChecked -> {
                            if (isChecked != option.mChecked) {
                                if (isChecked) {
                                    String optionText = option.getText();
                                    mViewModel.updateResearchForm(
                                            new ResearchFormUpdater.UpdateByAddingAnswer(
                                                    option.mQuestionId, optionText));
                                    return;
                                }
                                String optionText = option.getText();
                                mViewModel.updateResearchForm(
                                        new ResearchFormUpdater.UpdateByRemovingAnswer(
                                                option.mQuestionId, optionText));
                            }
                        };
                // The new listener replaces any left from a previous bind before setChecked runs,
                // so syncing the button below reaches only this listener, which sees no change.
                optionButton.setOnCheckedChangeListener(
                        new CompoundButtonBindingUtils$$ExternalSyntheticLambda0(
                                checkedChangedConsumer));
                if (optionButton.isChecked() != option.mChecked) {
                    optionButton.setChecked(option.mChecked);
                }
                break;
            }
            case 5:
                ResearchQuestionAdapter$SubmitViewHolder submitViewHolder =
                        (ResearchQuestionAdapter$SubmitViewHolder) viewHolder;
                ResearchItem$Submit submit = (ResearchItem$Submit) item;
                String text = submit.mText;
                Button submitButton = submitViewHolder.submitButton;
                submitButton.setText(text);
                // A change in mEnabled alone is a content change, so this row is rebound when it
                // flips.
                submitButton.setEnabled(submit.mEnabled);
                submitButton.setOnClickListener(
                        (v) -> {
                            // The form is read at click time, not at bind time, so the latest
                            // value is used.
                            ResearchForm form = mViewModel.mResearchForm
                                    .getValue();
                            if (form != null) {
                                UuidAuthProvider authProvider =
                                        RemoteManager$LazyHolder.sInstance.mAuthProvider;
                                ResearchFormConsumer callback =
                                        new ResearchFormConsumer(
                                                1, form);
                                // The UUID is created once and stored on the shared provider, so
                                // later submissions reuse it.
                                if (authProvider.mUuid == null) {
                                    authProvider.mUuid = UUID.randomUUID();
                                }
                                callback.accept(new AuthInfo(authProvider.mUuid.toString()));
                                // Records the form id as completed after handing the form to the
                                // consumer.
                                PreferencesManager.preferences()
                                        .addResearchCompletedId(form.mId);
                            }
                            // Fires even when no form is present, so every click ends with the
                            // submit event.
                            mViewModel.mSubmitEvent.setValue(
                                    new ValueWrapper(ValueWrapper.EMPTY));
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Same lookup as in binding: the view type becomes a constant that picks both the layout
        // and the holder.
        int viewTypeConstant =
                AnimationEndReason$EnumUnboxingSharedUtility.values(6)[viewType];
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches item views itself.
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(
                                ResearchQuestionAdapter$ViewType$EnumUnboxingLocalUtility
                                        .getLayoutRes(viewTypeConstant),
                                parent,
                                false);
        switch (AnimationEndReason$EnumUnboxingSharedUtility.ordinal(viewTypeConstant)) {
            case 0:
                return new ResearchQuestionAdapter$TitleViewHolder(itemView);
            case 1:
                return new ResearchQuestionAdapter$InputViewHolder(itemView);
            case 2:
            case 3:
                return new ResearchQuestionAdapter$OptionViewHolder(itemView);
            case 5:
                return new ResearchQuestionAdapter$SubmitViewHolder(itemView);
            // Type 4 gets a plain holder, and onBindViewHolder does nothing for it.
            default:
                return new ResearchQuestionAdapter$ViewHolder(itemView);
        }
    }
}
