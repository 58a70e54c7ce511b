/*
 * Reads the screen width in pixels from the default display's metrics, obtained through the window
 * service.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

class NextHomeDeviceImpl(
    private val context: Context
) : NextHomeDevice {

    override fun getDeviceWidth(): Int {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getMetrics fills displayMetrics in place. The suppression covers the deprecated
        // defaultDisplay accessor.
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

}
