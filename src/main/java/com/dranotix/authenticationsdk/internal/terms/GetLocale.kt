/*
 * Picks one locale for web pages by matching the device's preferred locales against the locales
 * supported for the configured site locale. FALLBACK_LOCALE stands in whenever either list is
 * empty.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

class GetLocale(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {

    /**
     * Keeps the elements of this list whose key appears among other's keys, in this list's order;
     * for example, site [fr_CA, en_CA] against user [en_US] by language gives [en_CA].
     */
    private fun <T, R> Iterable<T>.intersectBy(other: Iterable<T>, getKey: (T) -> R): List<T> {
        val selectorElementKeys = other.map { getKey(it) }.toSet()
        return filter { getKey(it) in selectorElementKeys }
    }

    fun determineValidLocale(): Locale {
        val siteSupportedLocales = localeDelegate.loadSupportedWebLocales(localeResourcesProvider.getApigeeCurrentLocale())
        val siteSupportedFallback = siteSupportedLocales.firstOrNull() ?: FALLBACK_LOCALE

        val userPreferredLocales = localeDelegate.loadUsersPreferredLocales()
        val usersPreferredFallback = userPreferredLocales.firstOrNull() ?: FALLBACK_LOCALE // This is set in device settings

        // Tries, in order: an exact language and country match with the user's first preference,
        // then the first site locale sharing a language with any preference, then the first site
        // locale.
        return siteSupportedLocales.find {
            it.language == usersPreferredFallback.language &&
                    it.country == usersPreferredFallback.country
        } ?: siteSupportedLocales.intersectBy(userPreferredLocales.toSet()) { it.language }.firstOrNull() ?: siteSupportedFallback
    }
}
