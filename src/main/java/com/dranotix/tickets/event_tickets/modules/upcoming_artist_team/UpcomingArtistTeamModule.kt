/*
 * Builds a two-button module that sends the user to games or concerts for the event's first
 * attraction. build suspends to fetch the event details on the IO dispatcher. It then reuses a
 * venue concession header layout, hiding two labels and relabeling the rest. Both footer buttons
 * are wired to the supplied callbacks with the resolved attraction id. Clicks do nothing while the
 * device is offline.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_artist_team

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpcomingArtistTeamModule(
    private val context: Context,
    private val repository: DiscoveryEventRepository,
    private val eventId: String,
    private val onGamesClick: (String) -> Unit,
    private val onConcertsClick: (String) -> Unit
) : TicketsSDKModule {

    suspend fun build(): ModuleBase {
        val base = ModuleBase(context)

        // Get artistId from Discovery API using eventId
        val artistId = withContext(Dispatchers.IO) {
            // Falls back to an empty id when the details are null or the attraction list is null
            // or empty. In that case both callbacks receive "".
            repository.getEventDetails(eventId)?.attractions?.firstOrNull()?.id ?: ""
        }

        // Get header
        val header = base.setHeader(R.layout.tickets_venue_concession_image)

        // Configure header
        header.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
        header.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

        // The food and fingertips text views are reused as the left and right captions.
        ModuleBase.TextOverride(
            base.context.getString(R.string.tickets_upcoming_more_games),
            ModuleBase.TextOverride.Orientation.LEFT
        ).override(header.findViewById(R.id.tickets_tv_food))

        ModuleBase.TextOverride(
            base.context.getString(R.string.tickets_upcoming_more_concerts),
            ModuleBase.TextOverride.Orientation.RIGHT
        ).override(header.findViewById(R.id.tickets_tv_at_your_fingertips))

        // Swaps the header image for another drawable, passing a 0.5f factor to ImageOverride.
        ModuleBase.ImageOverride(
            R.drawable.ballarenahockey,
            0.5f
        ).override(header.findViewById(R.id.tickets_iv_venue_consession))

        // Configure footer buttons with artistId from Discovery API
        base.setLeftButtonText(base.context.getString(R.string.tickets_upcoming_games))
        // artistId is captured once at build time, so later clicks never fetch it again.
        base.setLeftClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                onGamesClick(artistId)
            }
        }

        base.setRightButtonText(base.context.getString(R.string.tickets_upcoming_concerts))
        base.setRightClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                onConcertsClick(artistId)
            }
        }

        return base
    }
}
