package com.dranotix.tickets.util.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.dranotix.tickets.login.ConfigManager
import java.util.Locale

/** Wires GetLocale to the device's preferred locales and the configured market. */
class LocaleDependencies(context: Context) {
    val getLocale = GetLocale(
        siteLocales = ConfigManager.getInstance().locale.getWebLocale().locales,
        userLocales = ConfigurationCompat.getLocales(context.resources.configuration).let { list ->
            (0 until list.size()).mapNotNull { list[it] }
        }
    )
}

/** Picks the locale for web pages: the user's locale if the site serves it, else a site locale. */
class GetLocale(private val siteLocales: List<Locale>, private val userLocales: List<Locale>) {
    fun determineValidLocale(): Locale {
        val preferred = userLocales.firstOrNull() ?: siteLocales.first()
        return siteLocales.find { it.language == preferred.language && it.country == preferred.country }
            ?: siteLocales.firstOrNull { site -> userLocales.any { it.language == site.language } }
            ?: siteLocales.first()
    }
}
