/*
 * Creates a ModuleBase view whose header shows a venue image and labels, with a left and a middle
 * button that report taps to a caller's listener. Construction goes through Builder, which rejects
 * an empty instance before the private constructor runs. createVenueNextView sets the header
 * first, because the image and text overrides look up their views inside it, and only then sets
 * the button texts and listeners. Each click event carries this module's instance string with the
 * matching action.
 */
package com.dranotix.tickets.venuenext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.ModuleBase.ImageOverride
import com.dranotix.tickets.event_tickets.ModuleBase.TextOverride
import com.dranotix.tickets.network.TmxNetworkUtil

class VenueNextModule private constructor(val instance: String) {

    /**
     * A null field leaves that header label as the layout defines it.
     */
    data class VenueNextTextOverride(val food: TextOverride? = null,
                                     val merch: TextOverride? = null,
                                     val experiences: TextOverride? = null,
                                     val fingertips: TextOverride? = null)

    data class VenueNextViewClick(
            val instance: String,
            val venueNextAction: VenueNextAction
    )

    fun createVenueNextView(context: Context,
                            imageOverride: ImageOverride? = null,
                            textOverride: VenueNextTextOverride? = null,
                            listener: (VenueNextViewClick) -> Unit): ModuleBase {
        val moduleBase = ModuleBase(context)
        val header = moduleBase.setHeader(R.layout.tickets_venue_concession_image)
        if (imageOverride != null) {
            imageOverride.override(header.findViewById<ImageView>(R.id.tickets_iv_venue_consession))
        }
        textOverride?.let {
            it.food?.override(header.findViewById<TextView>(R.id.tickets_tv_food))
            it.merch?.override(header.findViewById<TextView>(R.id.tickets_tv_merch))
            it.experiences?.override(header.findViewById<TextView>(R.id.tickets_tv_experiences))
            it.fingertips?.override(header.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips))
        }

        moduleBase.setLeftButtonText(context.getString(R.string.tickets_order))
        moduleBase.setLeftClickListener {
            // Taps made while offline are dropped silently, so the listener never hears of them.
            if (TmxNetworkUtil.isDeviceConnected()) {
                listener.invoke(VenueNextViewClick(instance, VenueNextAction.ORDER))
            }
        }
        moduleBase.setMiddleButtonText(context.getString(R.string.tickets_wallet))
        moduleBase.setMiddleClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                listener.invoke(VenueNextViewClick(instance, VenueNextAction.WALLET))
            }
        }
        return moduleBase
    }

    /**
     * Because instance is a var, it can be changed before build validates it.
     */
    data class Builder(var instance: String){
        fun build(): VenueNextModule {
            // Only emptiness is checked, so a string of spaces still builds.
            if (instance.isNotEmpty()) {
                return VenueNextModule(instance)
            }
            throw IllegalArgumentException("The instance field cannot be empty")
        }
    }
}
