package org.gardavia.ui.utils

import kotlinx.serialization.Serializable

/**
 * Whether the user has accepted the Crumbs terms, which turning Crumbs on does.
 */
@Serializable
enum class TermsAndConditionsState {
    NOT_ACCEPTED,
    ACCEPTED,
}
