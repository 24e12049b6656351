package org.gardavia.ui

import org.gardavia.provider.StorageProvider
import org.gardavia.provider.StoredValue
import org.gardavia.ui.utils.TermsAndConditionsState

/**
 * Stored state of the Crumbs UI.
 */
class CrumbsUIPreferences(provider: StorageProvider) {
    private val termsState = StoredValue(
        key = "crumbs_terms_and_conditions_state",
        provider = provider,
        serializer = TermsAndConditionsState.serializer(),
        onEmpty = { TermsAndConditionsState.NOT_ACCEPTED },
    )

    var termsAndConditionsState: TermsAndConditionsState
        get() = termsState.readValue()
        set(value) = termsState.store(value)
}
