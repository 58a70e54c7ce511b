/*
 * Composable body that wraps the suspended-account dialog content in TicketsSDKTheme. The content
 * is passed as a composableLambda built from the same phone, email and view. When the low bits of
 * changed are 0b10 and the composer is skipping, for example changed = 2, the whole group is
 * skipped and nothing is themed or drawn again.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TmxEventListViewShowSuspendedAccountDialog1(
    phone: String?,
    email: String?,
    view: TmxEventListView
) {
    TicketsSDKTheme(false) {
        TmxEventListViewShowSuspendedAccountDialog1Content(phone, email, view)
    }
}
