package org.gardavia.ui

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import org.galvovo.browser.beta.R
import org.gardavia.CrumbsProvider
import org.gardavia.presenter.FeaturePresenter

/**
 * Crumbs settings: privacy, email relay and interests. The section named by the resource id in
 * [ARG_SECTION_ID] (whose entry name is the preference key) is highlighted.
 */
class CrumbsSettingsFragment : PreferenceFragmentCompat(), CrumbsProvider {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.crumbs_preferences, rootKey)
        bindSwitch("crumbs_privacy", requireCrumbs.privacy)
        bindSwitch("crumbs_email_relay", requireCrumbs.emailRelay)
        findPreference<Preference>("crumbs_interests")!!.setOnPreferenceClickListener {
            parentFragmentManager.beginTransaction()
                .replace(id, CrumbsInterestsFragment())
                .addToBackStack(null)
                .commit()
            true
        }
    }

    private fun bindSwitch(key: String, presenter: FeaturePresenter) {
        val switch = findPreference<SwitchPreferenceCompat>(key)!!
        switch.isChecked = presenter.settings.enabled
        switch.setOnPreferenceChangeListener { _, newValue ->
            presenter.editSettings().enable(newValue as Boolean).apply()
            true
        }
    }

    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        val sectionId = arguments?.getInt(ARG_SECTION_ID) ?: 0
        val key = if (sectionId != 0) resources.getResourceEntryName(sectionId) else null
        val position = (0 until preferenceScreen.preferenceCount)
            .firstOrNull { preferenceScreen.getPreference(it).key == key }
        return CrumbsPreferenceGroupAdapter(preferenceScreen, position)
    }

    companion object {
        const val ARG_SECTION_ID = "crumbs_section_id"
    }
}
