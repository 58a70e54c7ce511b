/*
 * Converts between dp and pixels using the display metrics of a context, or of the system when no
 * context is given.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DeviceDimensionHelper {

    fun convertDpToPixel(dp: Float, context: Context?): Float {
        val displayMetrics = getDisplayMetrics(context)
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }

    fun convertPixelsToDp(px: Float, context: Context?): Float {
        val displayMetrics = getDisplayMetrics(context)
        // Uses 160 dpi as the baseline, e.g. at 480 dpi 300 px becomes 100 dp.
        return (px / (displayMetrics.densityDpi.toFloat() / 160f))
    }

    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        val resources = context?.resources ?: Resources.getSystem()
        // Falls back to default metrics when none are available.
        return resources.displayMetrics ?: DisplayMetrics().apply {
            setToDefaults()
        }
    }
}
