/*
 * Reads device preferences from the current resources configuration on every call. The site locale
 * string is fixed at construction and returned unchanged.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

class LocaleResourcesProviderImpl(
    private val context: Context,
    private val apigeeLocale: String
) : LocaleResourcesProvider {

    override fun getDevicePreferredLocales(): LocaleListCompat {
        return ConfigurationCompat.getLocales(context.resources.configuration)
    }

    override fun getApigeeCurrentLocale(): String {
        return apigeeLocale
    }
}
