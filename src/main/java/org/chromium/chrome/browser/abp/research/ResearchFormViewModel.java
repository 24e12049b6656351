/*
 * Holds the form being filled in and the submit event. The constructor starts loading the form in
 * the background. updateResearchForm swaps in an edited copy, which makes the activity's observers
 * rebuild the list.
 */
package org.chromium.chrome.browser.abp.research;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.chromium.chrome.browser.abp.base.os.BackgroundTask;
import org.chromium.chrome.browser.abp.base_ui.lifecycle.ValueWrapper;

public final class ResearchFormViewModel extends ViewModel
{
  public final MutableLiveData<ResearchForm> mResearchForm =
      new MutableLiveData<>();
  public final MutableLiveData<ValueWrapper> mSubmitEvent =
      new MutableLiveData<>();

  public ResearchFormViewModel()
  {
    BackgroundTask.execute(
        () -> ResearchManager$LazyHolder.sInstance.loadResearchForm(),
        new ResearchFormConsumer(0, mResearchForm));
  }

  public final void updateResearchForm(ResearchFormUpdater formUpdater)
  {
    // Edits that arrive before loading has completed are dropped, because the value is still null.
    // setValue here requires the main thread.
    ResearchForm form = mResearchForm.getValue();
    if (form != null) {
      mResearchForm.setValue(formUpdater.apply(form));
    }
  }
}
