/*
 * Builds a next-home-game card for an event. It looks the game up on the IO dispatcher, then fills
 * a ModuleBase header with the game's image, a fixed label, the game title and a get-tickets
 * button. build suspends, so it must run in a coroutine, and the view work resumes on the caller's
 * context. The button passes the game's attractionId to the supplied listener.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.retriever.NextHomeGameRetriever
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManagerImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDeviceImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManagerImpl
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextHomeGameModule(
    private val context: Context,
    private val eventId: String,
    private val repository: DiscoveryEventRepository,
    private val clickListener: (String) -> Unit
) : TicketsSDKModule {

    suspend fun build(): ModuleBase {
        val moduleBase = ModuleBase(context)

        // A new retriever is built on each call from the repository plus date and image helpers; a
        // null result skips all header setup below.
        withContext(Dispatchers.IO) {
            NextHomeGameRetriever(
                repository,
                NextHomeDateManagerImpl(),
                NextHomeImageManagerImpl(NextHomeDeviceImpl(moduleBase.context))
            ).invoke(eventId)
        }?.let { nextHomeGame ->
            val view = moduleBase.setHeader(R.layout.tickets_venue_concession_image)

            // The shared layout also has merch and experiences labels that this card hides.
            view.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
            view.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

            ModuleBase.ImageOverride(nextHomeGame.image, 0.5f)
                .override(view.findViewById<ImageView>(R.id.tickets_iv_venue_consession))

            ModuleBase.TextOverride(
                moduleBase.context.getString(R.string.tickets_next_home_game),
                ModuleBase.TextOverride.Orientation.LEFT
            ).override(view.findViewById<TextView>(R.id.tickets_tv_food))

            ModuleBase.TextOverride(
                getFormattedLabel(nextHomeGame.title),
                ModuleBase.TextOverride.Orientation.RIGHT
            ).override(view.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips))

            moduleBase.setLeftButtonText(moduleBase.context.getString(R.string.tickets_next_home_game_get_tickets))
            moduleBase.setLeftClickListener {
                // Taps while the device is offline do nothing, with no retry or message.
                if (TmxNetworkUtil.isDeviceConnected()) {
                    clickListener.invoke(nextHomeGame.attractionId)
                }
            }
        }

        // Returned whether or not a game was found; with no game it carries no header or button.
        return moduleBase
    }

    // Puts a line break after "vs." so the matchup spans two lines
    private fun getFormattedLabel(title: String): String {
        // For example "A vs. B" becomes "A vs." then a new line " B"; every occurrence is
        // replaced, and titles without "vs." pass through unchanged.
        return title.replace("vs.", "vs.\n")
    }
}
