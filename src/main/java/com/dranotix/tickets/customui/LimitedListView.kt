/*
 * Caps a ListView's measured height at maxHeight by rewriting the height MeasureSpec before the
 * standard ListView measurement runs. With maxHeight at zero or below, the parent's spec passes
 * through unchanged.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView
import kotlin.math.min

/**
 * Set list's maxHeight to make it scrollable for list overflow.
 * Programmatically - yourListView.maxHeight = 100
 */
class LimitedListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ListView(context, attrs, defStyle) {

    var maxHeight: Int = 0 // default value is zero. Change to higher value as needed.

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with maxHeight 300, AT_MOST 500 becomes AT_MOST 300, and EXACTLY 200 stays
        // EXACTLY 200 because the smaller size wins.
        var heightPixels = if (maxHeight > 0) {
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
            when (View.MeasureSpec.getMode(heightMeasureSpec)) {
                View.MeasureSpec.AT_MOST -> View.MeasureSpec.makeMeasureSpec(
                    min(heightSize.toDouble(), maxHeight.toDouble()).toInt(),
                    View.MeasureSpec.AT_MOST
                )
                View.MeasureSpec.EXACTLY -> View.MeasureSpec.makeMeasureSpec(
                    min(heightSize.toDouble(), maxHeight.toDouble()).toInt(),
                    View.MeasureSpec.EXACTLY
                )
                // An unbounded parent gets an AT_MOST bound of maxHeight, so the list sizes to its
                // content but grows no taller.
                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    View.MeasureSpec.AT_MOST
                )
                else -> heightMeasureSpec
            }
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightPixels)
    }
}
