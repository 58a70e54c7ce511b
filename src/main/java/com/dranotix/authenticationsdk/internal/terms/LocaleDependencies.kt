/*
 * Wires the locale classes by hand. One provider, built from the context and the forced locale, is
 * shared by the delegate and GetLocale, so both read the same site locale. The order of the init
 * steps follows their dependencies.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

class LocaleDependencies(context: Context, forcedLocale: String) {

    private val localeResourcesProvider: LocaleResourcesProvider
    private val localeDelegate: LocaleDelegate
    val getLocale: GetLocale

    init {
        localeResourcesProvider = LocaleResourcesProviderImpl(context, forcedLocale)
        localeDelegate = LocaleDelegateImpl(localeResourcesProvider)
        getLocale = GetLocale(localeResourcesProvider, localeDelegate)
    }
}
