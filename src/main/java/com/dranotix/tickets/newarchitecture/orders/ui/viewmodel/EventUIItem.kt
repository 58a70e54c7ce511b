package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem

/**
 * Equality compares the orders and cmsModules lists element by element. clientConfig is nullable,
 * so consumers must cope with its absence.
 */
data class EventUIItem(
    val eventInfo: EventInfo,
    val orders: List<OrderUIItem>,
    val cmsModules: List<CMSModule>,
    val actionBarState: FloatingActionBarState,
    val clientConfig: ClientConfig?
)
