/*
 * Keeps a user profile in storage, starting from a fresh ProfileData when none is stored.
 * updateProfile gathers the ad-tracking limit, device language tags and Android release, then
 * reads the stored profile, overwrites only those three fields and stores it back.
 */
package org.gardavia.provider

import android.os.Build
import android.os.LocaleList
import java.util.Locale
import org.gardavia.models.ProfileData
import org.gardavia.models.ProfileDeviceInfo

/**
 * Store and provide info about a user profile.
 */
class ProfileDataProvider(
    provider: StorageProvider,
    private val platformInfoProvider: PlatformInfoProvider
) {
    /**
     * Stored profile data.
     */
    val profile = StoredValue(
        "crumbs_profile_data",
        provider,
        ProfileData.serializer(),
        { ProfileData() },
    )

    /**
     * Update profile data from the platform info.
     */
    suspend fun updateProfile() {
        val lmt = platformInfoProvider.isLimitAdTrackingEnabled()

        // Language tags of the device locales
        val infoProvider = platformInfoProvider as AndroidInfoProvider
        val languages = ArrayList<String>()
        // From API 24 every configured locale is listed in preference order; older versions expose
        // only the default locale.
        if (Build.VERSION.SDK_INT >= 24) {
            val locales: LocaleList = infoProvider.context.resources.configuration.locales
            for (i in 0 until locales.size()) {
                languages.add(locales[i].toLanguageTag())
            }
        } else {
            languages.add(Locale.getDefault().toLanguageTag())
        }
        // Tags join with the default ", " separator, so en-US and de-DE give "en-US, de-DE"; an
        // empty list yields an empty string.
        val acceptLanguage = languages.takeIf { it.isNotEmpty() }
            ?.joinToString { it } ?: ""
        val device = ProfileDeviceInfo("Android ${Build.VERSION.RELEASE}")

        val profileData = profile.readValue()
        profileData.lmt = lmt
        profileData.acceptLanguage = acceptLanguage
        profileData.device = device
        profile.store(profileData)
    }

    companion object
}
