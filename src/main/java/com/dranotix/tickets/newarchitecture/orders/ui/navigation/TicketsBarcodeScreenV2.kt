/*
 * Serializable data class pairing a TmxEventListModel.EventInfo with the same Boolean flag;
 * kotlinx.serialization needs a serializer for EventInfo.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.serialization.Serializable

@Serializable
data class TicketsBarcodeScreenV2(val eventInfo: TmxEventListModel.EventInfo, val shouldUseAlternateDependentMessaging: Boolean)
