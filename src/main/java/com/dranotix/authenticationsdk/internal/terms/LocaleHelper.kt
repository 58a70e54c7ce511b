/*
 * Builds a new dependency graph on each call and formats the chosen locale for the web: en_GB
 * becomes "en-gb".
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

object LocaleHelper {
    fun getLocaleForWeb(context: Context, forcedLocale: String): String {
        return LocaleDependencies(context, forcedLocale).getLocale.determineValidLocale().toString().lowercase().replace("_", "-")
    }
}
