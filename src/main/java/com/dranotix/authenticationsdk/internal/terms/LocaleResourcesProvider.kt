/*
 * Abstracts the two locale inputs, device preferences and the site locale string, so each can be
 * supplied separately.
 */
package com.dranotix.authenticationsdk.internal.terms

import androidx.core.os.LocaleListCompat

interface LocaleResourcesProvider {
    fun getDevicePreferredLocales(): LocaleListCompat

    fun getApigeeCurrentLocale(): String
}
