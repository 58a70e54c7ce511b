/*
 * Represents the empty-state row of an event list and binds it through the adapter's no-events
 * view holder, choosing a view type by screen type.
 */
package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.EventListItemUI

data class NoEventsItem(
    val screenType: EventsScreenType
) : EventListItemUI {
    /**
     * Expects the holder created for this item's view type, since it casts to NoEventsViewHolder;
     * item and configManager are unused.
     */
    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        (viewHolder as TmxEventListAdapter.NoEventsViewHolder).bindItems()
    }

    // View types of the empty-list rows in TmxEventListAdapter
    override val viewType: Int get() = when (screenType) {
        // Exhaustive without else, so a new screen type must be given a view type before this
        // compiles.
        EventsScreenType.UPCOMING -> 5
        EventsScreenType.PAST -> 6
    }
}
