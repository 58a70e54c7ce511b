/*
 * A list row for the featured event, drawn with the hero layout when the events redesign is on.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

class HeroItemUI(private val heroEventInfo: TmxEventListModel.EventInfo) : EventListItemUI {
    override val viewType: Int = 2

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        // With the redesign off, the item must be an EventItemUI and the holder a plain
        // ViewHolder, because those casts are unchecked and throw on a mismatch.
        if (configManager != null && configManager.isEventsRedesignEnabled) {
            if (item is HeroItemUI) {
                item.heroEventInfo?.let { heroEventInfo ->
                    (viewHolder as? TmxEventListAdapter.HeroViewHolder)?.bindHeroItems(heroEventInfo)
                }
            }
        } else {
            val eventItem = item as EventItemUI
            (viewHolder as TmxEventListAdapter.ViewHolder).bindItems(eventItem.eventInfo)
        }
    }
}
