/*
 * A list row of view type 3 whose bind only recolors the text, and only when the holder is a
 * TextViewHolder.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

class TextViewItemUI: EventListItemUI {

    override val viewType: Int = 3

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        (viewHolder as? TmxEventListAdapter.TextViewHolder)?.setTextColor()
    }
}
