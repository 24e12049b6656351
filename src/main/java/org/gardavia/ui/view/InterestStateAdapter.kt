package org.gardavia.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.gardavia.models.CrumbsInterest
import org.gardavia.provider.DataProvider

/**
 * Lists the interest categories whose names contain [searchText].
 */
class InterestStateAdapter(dataProvider: DataProvider) : RecyclerView.Adapter<InterestStateAdapter.ViewHolder>() {
    /** Lowercased search text; empty shows all. */
    var searchText: String = ""

    private var interests: List<CrumbsInterest> = emptyList()
    private var shownInterests: List<CrumbsInterest> = emptyList()

    init {
        MainScope().launch(Dispatchers.Main.immediate) {
            interests = dataProvider.getCategories()
            refreshSearchData()
        }
    }

    fun refreshSearchData() {
        shownInterests = interests.filter { it.name.lowercase().contains(searchText) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shownInterests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameText.text = shownInterests[position].name
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText = view as TextView
    }
}
