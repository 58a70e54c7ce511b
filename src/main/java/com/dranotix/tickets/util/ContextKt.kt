/*
 * Context extensions: converting dp to pixels with the display density, and checking whether the
 * configured locale is Australian or New Zealand English.
 */
@file:JvmName("ContextKt")

package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue

import com.dranotix.tickets.login.ConfigManager

fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

/**
 * Reads the locale from ConfigManager, not from this context, and matches en-AU or en-NZ ignoring
 * case.
 */
fun Context.isAustraliaOrNewZealand(): Boolean {
    val locale = ConfigManager.getInstance().locale
    return when {
        locale.equals("en-AU", ignoreCase = true) -> true
        locale.equals("en-NZ", ignoreCase = true) -> true
        else -> false
    }
}
