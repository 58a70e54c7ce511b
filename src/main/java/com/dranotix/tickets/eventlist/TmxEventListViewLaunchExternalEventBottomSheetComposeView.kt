/*
 * Composable body that shows ExternalEventBottomSheet for the captured event item, or skips its
 * group when the composer allows skipping.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composable
import com.dranotix.tickets.eventlist.composables.ExternalEventBottomSheet

@Composable
internal fun TmxEventListViewLaunchExternalEventBottomSheetComposeView(item: TmxEventListModel.EventInfo) {
    ExternalEventBottomSheet(item)
}
