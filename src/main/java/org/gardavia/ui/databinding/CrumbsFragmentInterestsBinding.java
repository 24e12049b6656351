package org.gardavia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.galvovo.browser.beta.R;

/**
 * View binding of the layout crumbs_fragment_interests.
 */
public final class CrumbsFragmentInterestsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final NestedScrollView crumbsInterestsScrollview;
    @NonNull
    public final RecyclerView crumbsInterestsStateRv;
    @NonNull
    public final SearchView crumbsInterestsStateSv;

    private CrumbsFragmentInterestsBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView crumbsInterestsStateRv, @NonNull SearchView crumbsInterestsStateSv) {
        this.rootView = rootView;
        this.crumbsInterestsScrollview = rootView;
        this.crumbsInterestsStateRv = crumbsInterestsStateRv;
        this.crumbsInterestsStateSv = crumbsInterestsStateSv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CrumbsFragmentInterestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.crumbs_fragment_interests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrumbsFragmentInterestsBinding bind(@NonNull View rootView) {
        return new CrumbsFragmentInterestsBinding((NestedScrollView) rootView,
                rootView.findViewById(R.id.crumbs_interests_state_rv),
                rootView.findViewById(R.id.crumbs_interests_state_sv));
    }
}
