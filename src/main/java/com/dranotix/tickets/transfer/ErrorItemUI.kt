/*
 * A list row that shows an error message, its last-update time, and optional retry and logout
 * actions.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

class ErrorItemUI(val error: String?, val lastUpdatedMillis: Long, val onRetry: (() -> Unit)?, val onLogout: (() -> Unit)?) : EventListItemUI {
    override val viewType: Int = 4

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        // The values come from this instance's fields; a holder that is not an ErrorViewHolder is
        // skipped.
        if (item is ErrorItemUI) {
            (viewHolder as? TmxEventListAdapter.ErrorViewHolder)?.bindItems(error, lastUpdatedMillis, onRetry, onLogout)
        }
    }
}
