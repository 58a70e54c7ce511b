/*
 * Works out which locale is used for text, request headers and web pages. A forced locale string
 * can be saved in the default shared preferences. getLocale and getLocalizedContextIfAvailable
 * read it back and otherwise fall back to the device default, where a device country of AU is
 * mapped to US English. getAcceptLanguageHeader turns the device's locale list into a JSON array
 * string, and getLocaleForWeb lowercases the locale chosen by LocaleDependencies.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.preference.PreferenceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.locale.LocaleDependencies
import org.json.JSONArray
import java.util.Locale

@Instrumented
internal object LocaleHelper {
    private const val TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us"
    private const val PREF_LOCALE = "presence_sdk_pref_locale"

    internal const val LOCALE_AUSTRALIA = "en-AU"
    internal const val LOCALE_NEW_ZEALAND = "en-NZ"
    internal const val LOCALE_UK = "en-GB"
    internal const val LOCALE_SE = "sv-SE"
    internal const val LOCALE_MEXICO = "es-MX"
    internal const val LOCALE_AE = "en-AE"
    internal const val LOCALE_IE = "en-IE"

    fun getLocale(context: Context): String {
        val forcedLocale = getForcedLocale(context)
        // Only a forced value that contains "AU" is returned as it is. Any other forced value is
        // ignored here and the device default is used, so a forced "en-GB" on a US device gives
        // "en_US".
        return if (forcedLocale?.contains("AU") == true) {
            forcedLocale
        } else if (Locale.getDefault().country == "AU") {
            // A device country of AU with no forced AU locale gives "en_US".
            Locale.US.toString()
        } else {
            Locale.getDefault().toString()
        }
    }

    fun getAcceptLanguageHeader(): String {
        val localeList: LocaleList = LocaleList.getDefault()
        val list = ArrayList<String>()
        if (!localeList.isEmpty) {
            val size = localeList.size()
            for (i in 0 until size) {
                // Locale.toString uses underscores, so each one becomes a dash, for example
                // "en_GB" becomes "en-GB", and the result looks like ["en-GB","fr-FR"].
                val bcp47 = localeList[i].toString()
                list.add(bcp47.replace("_", "-"))
            }
        } else {
            // An empty locale list falls back to a single default entry, which gives ["en-us"].
            list.add(TMX_HEADER_ACCEPT_LANGUAGE_VALUE)
        }
        return (JSONArray(list)).toString()
    }

    fun getLocaleForWeb(context: Context): String {
        val supportedLocale = LocaleDependencies(context)
            .getLocale
            .determineValidLocale()
            .toString()

        // The string is lowercased with the device default locale and underscores become dashes,
        // so "en_AU" becomes "en-au".
        return supportedLocale.lowercase(Locale.getDefault()).replace("_", "-")
    }

    fun getCountryISO(): String {
        return Locale.getDefault().country
    }

    fun getLocalizedContextIfAvailable(context: Context): Context {
        val localizedContext: Context

        val forcedLocale = getForcedLocale(context)
        localizedContext = if (forcedLocale != null) {
            // Dashes are swapped for underscores before the comparison, so both "en-US" and
            // "en_US" count as US English and the unchanged context is returned.
            if (Locale.US.toString() != forcedLocale.replace("-", "_")) {
                getLocalizedContext(context, forcedLocale)
            } else {
                context
            }
        } else {
            if (Locale.getDefault().country == "AU") {
                getLocalizedContext(context, Locale.US.toLanguageTag())
            } else {
                context
            }
        }
        return localizedContext
    }

    /**
     * A null locale clears the stored value, so getForcedLocale then returns null and the device
     * default applies again.
     */
    fun saveForcedLocale(context: Context, locale: String?) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(PREF_LOCALE, locale)
            .apply()
    }

    private fun getForcedLocale(context: Context): String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCALE, null)
    }

    private fun getLocalizedContext(context: Context, localeString: String): Context {
        // The string is split on "-", so "en-GB" gives language "en" and country "GB", while a
        // value with no dash, such as "sv", gives only a language.
        val locale = localeString.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val language = if (locale.size > 1) Locale(
            locale[0],
            locale[1]) else Locale(locale[0])
        val res = context.resources
        val configuration = Configuration(res.configuration)
        configuration.setLocale(language)
        // The configuration is a copy, so the returned context has the new locale and the original
        // context's resources are untouched.
        return context.createConfigurationContext(configuration)
    }
}
