/*
 * Supplies the two lists GetLocale compares. One is the locales a site supports, chosen by turning
 * a locale string into a WebLocaleType and picking that type's list. The other is the device's
 * preferred locales, in preference order.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

internal class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider
) : LocaleDelegate {

    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        // The when has a branch for every type and no else, so any new WebLocaleType must get its
        // own branch here.
        return when (locale.toWebLocale()) {
            WebLocaleType.AU -> AU_LOCALES

            WebLocaleType.IE -> IE_LOCALES

            WebLocaleType.MX -> MX_LOCALES

            WebLocaleType.NZ -> NZ_LOCALES

            WebLocaleType.US -> US_LOCALES

            WebLocaleType.UK -> UK_LOCALES

            WebLocaleType.CA -> CA_LOCALES

            WebLocaleType.SV -> SE_LOCALES

            WebLocaleType.AT -> AT_LOCALES

            WebLocaleType.PL -> PL_LOCALES

            WebLocaleType.NO -> NO_LOCALES

            WebLocaleType.FI -> FI_LOCALES

            WebLocaleType.BE -> BE_LOCALES

            WebLocaleType.CZ -> CZ_LOCALES

            WebLocaleType.ZA -> ZA_LOCALES

            WebLocaleType.ES -> ES_LOCALES

            WebLocaleType.DE -> DE_LOCALES

            WebLocaleType.AE -> AE_LOCALES

            WebLocaleType.NL -> NL_LOCALES

            WebLocaleType.CH -> CH_LOCALES

            WebLocaleType.DK -> DK_LOCALES

            // Returns a one-element list, so on this path the supported list is never empty.
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }
    }

    override fun loadUsersPreferredLocales(): List<Locale> {
        val systemLocalList = mutableListOf<Locale>()
        val localeList = localeResourcesProvider.getDevicePreferredLocales()

        // Copies by index from LocaleListCompat, drops null entries, and keeps the device's order.
        for (i in 0 until localeList.size()) {
            localeList[i]?.let { currentLocale -> systemLocalList.add(currentLocale) }
        }
        return systemLocalList
    }
}
