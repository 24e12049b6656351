/*
 * Shows the interests settings screen: a list of interest states fed by the Crumbs data provider,
 * plus a search box that filters it. Each query change lowercases the text, hands it to the
 * adapter and scrolls so the search box's container sits at the top. Focusing the search box
 * reports a UI event and does the same scroll. No view is built while Crumbs is not initialized.
 */
package org.gardavia.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import org.gardavia.CrumbsAndroid
import org.gardavia.CrumbsProvider
import org.gardavia.ui.databinding.CrumbsFragmentInterestsBinding
import org.gardavia.ui.view.InterestStateAdapter

class CrumbsInterestsFragment : Fragment(), CrumbsProvider {

    companion object { }

    private lateinit var binding: CrumbsFragmentInterestsBinding

    override fun onCreateView(
        inflater:  LayoutInflater,
        container: ViewGroup?,
        savedBundle:   Bundle?
    ): View? {
        // Returning null leaves the fragment without a view.
        if (!CrumbsAndroid.isInitialized) return null

        // savedBundle is null only on a fresh creation, so restoring the screen does not report
        // the open event again.
        if (savedBundle == null) {
            requireCrumbs
            CrumbsUI.get().notifyUIEvent(null, "interests_settings_open_screen")
        }

        binding = CrumbsFragmentInterestsBinding.inflate(inflater, container, false)
        binding.crumbsInterestsStateRv.adapter = InterestStateAdapter(requireCrumbs.dataProvider)

        // Nested scrolling is turned off so the list moves with the enclosing scroll view.
        binding.crumbsInterestsStateRv.isNestedScrollingEnabled = false

        val searchView = binding.crumbsInterestsStateSv
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if  (hasFocus) {
                requireCrumbs
                CrumbsUI.get().notifyUIEvent(null, "interests_settings_focus_search")
                binding.run {
                    // Posted so the scroll runs after pending layout. The deltas move x back to 0
                    // and y to the container's top: with scrollY 300 and top 120, dy is -180.
                    crumbsInterestsScrollview.post {
                        crumbsInterestsScrollview.smoothScrollBy(
                            0 - crumbsInterestsScrollview.scrollX,
                            (crumbsInterestsStateSv.parent as View).top - crumbsInterestsScrollview.scrollY)
                    }
                }

            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Hide the keyboard once the search is submitted
                (binding.root.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(searchView.windowToken, 0)
                // Returning false lets SearchView apply its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // This cast relies on the adapter set in onCreateView.
                val interestStatesAdapter = binding.crumbsInterestsStateRv.adapter as InterestStateAdapter
                interestStatesAdapter.searchText = newText.lowercase()
                interestStatesAdapter.refreshSearchData()

                binding.run {
                    crumbsInterestsScrollview.post {
                        crumbsInterestsScrollview.smoothScrollBy(
                            0 - crumbsInterestsScrollview.scrollX,
                            (crumbsInterestsStateSv.parent as View).top - crumbsInterestsScrollview.scrollY)
                    }
                }

                // Returning false leaves the change to SearchView's default handling.
                return false
            }
        })

        return binding.root
    }
}
