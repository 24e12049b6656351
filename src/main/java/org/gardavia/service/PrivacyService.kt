/*
 * Decides whether privacy protection applies to a page, and builds the JavaScript to inject into
 * it. Constructing the service clears the session-only allowed domains. createJSBuilder loads four
 * script templates and hands them to an inner builder. Its build method checks isProtectionEnabled
 * for the document URL and, if that passes, joins a settings object, property overrides, an
 * optional iframe sandbox, the main privacy snippet and optional anti-fingerprinting code, chosen
 * by the current PrivacySettings. Settings are read again from the provider on each call rather
 * than cached.
 */
package org.gardavia.service

import io.ktor.http.Url
import io.ktor.http.URLBuilder
import org.gardavia.models.PrivacySettings
import org.gardavia.models.RequestType
import org.gardavia.presenter.IntegrationPresenter
import org.gardavia.provider.AndroidResourceProvider
import org.gardavia.provider.SettingsProvider
import org.gardavia.utils.JsUtils
import org.gardavia.utils.toUrl

class PrivacyService(
    private val privacySettings: SettingsProvider<PrivacySettings>,
    private val resourcesProvider: AndroidResourceProvider,
    private val profileService: ProfileService,
    private val domainService: DomainService,
) {

    init {
        // Domains allowed "for this session" are cleared on every start
        privacySettings.edit { settings -> settings.copy(allowedDomainsThisSession = emptySet()) }
    }

    /**
     * Each call loads all four resources again and wraps each one with JsUtils.isolateJavascript;
     * the returned builder keeps the strings, so repeated build calls load no resources.
     */
    internal suspend fun createJSBuilder(): IntegrationPresenter.JavaScriptSnippetBuilder {
        return PrivacyJSBuilder(
            privacySnippet = JsUtils.isolateJavascript(
                resourcesProvider.loadResource(
                    "data/privacy_snippet.js"
                )
            ),
            definePropertySnippet = JsUtils.isolateJavascript(
                resourcesProvider.loadResource("data/define_property_snippet.js")
            ),
            sandboxSnippet = JsUtils.isolateJavascript(
                resourcesProvider.loadResource("data/sandbox_snippet.js")
            ),
            antiFingerprintingSnippet = JsUtils.isolateJavascript(
                resourcesProvider.loadResource("data/anti_fingerprinting.js")
            )
        )
    }

    fun isProtectionEnabled(url: Url?): Boolean {
        // The global switch is checked first, so a disabled setting returns false even for a null
        // or allowed URL.
        val settings = privacySettings.settings.readValue()
        if (!settings.enabled) {
            return false
        }
        // With no URL there is no host to match against the allow lists, so protection stays on.
        if (url == null) {
            return true
        }
        val privacySettings = privacySettings.get()
        return url.host !in privacySettings.allowedDomains && url.host !in privacySettings.allowedDomainsThisSession
    }

    /**
     * Reads through to the provider on every access, so edits made elsewhere show up at the next
     * build.
     */
    val settings: PrivacySettings
        get() = privacySettings.get()

    /**
     * An inner class, so build can call isProtectionEnabled and use the settings, profileService
     * and domainService of the enclosing service.
     */
    private inner class PrivacyJSBuilder(
        private val privacySnippet: String,
        private val definePropertySnippet: String,
        private val sandboxSnippet: String,
        private val antiFingerprintingSnippet: String,
    ) : IntegrationPresenter.JavaScriptSnippetBuilder {

        override fun build(tabId: String, documentUrl: String, requestType: RequestType): String {
            val url = documentUrl.toUrl()
            // Pages that are not protected get an empty string, so nothing is injected.
            return if (isProtectionEnabled(url)) buildString {
                // The CrumbsPrivacySettings object is appended first, so it is defined before
                // every later snippet in the same script; a missing user agent becomes an empty
                // string.
                append(
                    JsUtils.toJavascriptObject(
                        objectMap = hashMapOf(
                            "userAgent" to profileService.getCrumbsProfile().data.userAgent.orEmpty()
                        ),
                        objectName = "CrumbsPrivacySettings"
                    )
                )
                settings.run {
                    if (enableGPC) {
                        append(
                            createPropertySnippet(
                                key = "globalPrivacyControl",
                                value = "true"
                            )
                        )
                    }
                    if (hideReferrerHeader) {
                        append(
                            createPropertySnippet(
                                key = "referrer",
                                value = "''"
                            )
                        )
                    }
                    if (enableDoNotTrack) {
                        append(
                            createPropertySnippet(
                                key = "doNotTrack",
                                value = "'1'"
                            )
                        )
                    }
                    // Sandbox code is added only for iframe requests; the document's main domain
                    // fills the prefix placeholder, or an empty string if none is found.
                    if (this.blockThirdPartyCookies && requestType == RequestType.I_FRAME) {
                        val mainDomain = domainService.getMainDomain(documentUrl).orEmpty()
                        append(
                            sandboxSnippet.replace(
                                oldValue = "%SANDBOX_PREFIX%",
                                newValue = mainDomain
                            )
                        )
                    }

                    // Once protection applies, the privacy snippet is always included, after any
                    // overrides and sandbox code.
                    append(privacySnippet)

                    if (enableAntiFingerprinting) {
                        append(antiFingerprintingSnippet)
                    }
                }
            } else ""
        }


        // Values are spliced in as JavaScript source, so callers quote strings themselves:
        // doNotTrack with '1' gives a string property, while true gives a boolean.
        private fun createPropertySnippet(key: String, value: String): String {
            return definePropertySnippet
                .replace(oldValue = "%PROPERTY_KEY%", newValue = key)
                .replace(oldValue = "%PROPERTY_VALUE%", newValue = value)
        }
    }

    companion object {
        /**
         * Maps a parameter name to a predicate on the whole URL; for mkt_tok it returns true
         * unless the lowercased URL contains unsubscribe.
         */
        private val CONDITIONAL_TRACKING_URL_PARAMS = mapOf<String, (URLBuilder) -> Boolean>(
            "mkt_tok" to { url -> !url.buildString().lowercase().contains("unsubscribe") }
        )

        /**
         * Parameter names kept with their exact spelling and case, such as hsCtaTracking and
         * utm_social-type.
         */
        private val TRACKING_URL_PARAMS = setOf(
            "__hsfp",
            "__hssc",
            "__hstc",
            "__s",
            "_hsenc",
            "_openstat",
            "dclid",
            "fb_action_ids",
            "fb_action_types",
            "fb_ref",
            "fb_source",
            "fbclid",
            "gbraid",
            "gclid",
            "hsCtaTracking",
            "igshid",
            "mc_eid",
            "ml_subscriber",
            "ml_subscriber_hash",
            "msclkid",
            "oft_c",
            "oft_ck",
            "oft_d",
            "oft_id",
            "oft_ids",
            "oft_k",
            "oft_lk",
            "oft_sk",
            "oly_anon_id",
            "oly_enc_id",
            "rb_clickid",
            "s_cid",
            "twclid",
            "utm_campaign",
            "utm_channel",
            "utm_cid",
            "utm_content",
            "utm_medium",
            "utm_name",
            "utm_place",
            "utm_pubreferrer",
            "utm_reader",
            "utm_referrer",
            "utm_social",
            "utm_social-type",
            "utm_source",
            "utm_swu",
            "utm_term",
            "utm_userid",
            "utm_viz_id",
            "vero_conv",
            "vero_id",
            "wbraid",
            "wickedid",
            "yclid",
        )
    }
}
