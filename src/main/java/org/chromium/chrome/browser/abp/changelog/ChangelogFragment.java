/*
 * Shows the changelog screen. On attach it sets the activity title; the view it then builds is a
 * list wired to the activity-scoped ChangelogViewModel through a ChangelogAdapter. Each new value
 * of the view model's item list is submitted to the adapter.
 */
package org.chromium.chrome.browser.abp.changelog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.galvovo.browser.beta.R;

public final class ChangelogFragment extends Fragment {
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.requireActivity().setTitle(R.string.abp_changelog_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping to the activity lets the view model and its expand states outlive this
        // fragment's view.
        ChangelogViewModel viewModel = new ViewModelProvider(this.requireActivity())
                .get(ChangelogViewModel.class);
        View view = inflater.inflate(R.layout.abp_changelog_fragment, container, false);
        RecyclerView logList = (RecyclerView)view.findViewById(R.id.abp_changelog_fragment_list);
        ChangelogAdapter adapter = new ChangelogAdapter(viewModel);
        logList.setAdapter(adapter);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a rebuilt view does not collect duplicate observers.
        viewModel.mChangelogItems.observe(this.getViewLifecycleOwner(), adapter::submitList);
        return view;
    }
}
