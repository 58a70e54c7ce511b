package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

/** One row of the events list: its view type (TmxEventListAdapter's constants) and how it binds. */
interface EventListItemUI {
    val viewType: Int

    fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?)
}

/** An event row: the redesigned Compose card, or the classic row. */
class EventItemUI(val eventInfo: TmxEventListModel.EventInfo) : EventListItemUI {
    override val viewType: Int = TmxEventListAdapter.EVENT_SECTION

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        when (viewHolder) {
            is TmxEventListAdapter.EventViewHolder -> viewHolder.bindItems(eventInfo)
            is TmxEventListAdapter.ViewHolder -> viewHolder.bindItems(eventInfo)
        }
    }

    companion object {
        /** The rows of a list of events; with the redesign, the first upcoming event is the hero card. */
        fun mapToEventItemUI(events: List<TmxEventListModel.EventInfo>, configManager: ConfigManager): List<EventListItemUI> {
            val rows = events.map<TmxEventListModel.EventInfo, EventListItemUI> { EventItemUI(it) }.toMutableList()
            val first = events.firstOrNull()
            if (configManager.isEventsRedesignEnabled() && first != null && !first.mIsPastEvent) {
                rows[0] = HeroItemUI(first)
            }
            return rows
        }

        /** The badge of a cancelled, postponed or rescheduled event; null for any other status. */
        fun getStatusLabelResources(eventInfo: TmxEventListModel.EventInfo): StatusLabelResource? =
            when (eventInfo.eventStatus?.uppercase()) {
                "CANCELLED", "CANCELED" -> StatusLabelResource(R.string.tickets_event_status_cancelled, R.color.tickets_cosmos, true)
                "POSTPONED" -> StatusLabelResource(R.string.tickets_event_status_postponed, R.color.tickets_orange)
                "RESCHEDULED" -> StatusLabelResource(R.string.tickets_event_status_rescheduled, R.color.tickets_order_status_background)
                else -> null
            }
    }
}
