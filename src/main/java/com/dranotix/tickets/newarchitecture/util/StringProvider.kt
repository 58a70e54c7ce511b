package com.dranotix.tickets.newarchitecture.util

import android.content.res.Resources

/** Strings for code that holds no Context. */
interface StringProvider {
    fun getString(resId: Int, vararg args: Any): String

    fun getQuantityString(resId: Int, quantity: Int, vararg args: Any): String

    fun getResources(): Resources
}

/** Named boolean settings. */
interface PreferencesProvider {
    fun get(name: String): Boolean
}
