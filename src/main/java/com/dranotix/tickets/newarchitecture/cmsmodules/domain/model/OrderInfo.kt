/*
 * Order identifier in plain and displayable forms, with an optional encoded form and an optional
 * delegate LatLng.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.TicketsModuleDelegate

data class OrderInfo(
    val orderIdentifier: String,
    val displayableOrderIdentifier: String,
    val encodedOrderIdentifier: String?,
    val latLng: TicketsModuleDelegate.LatLng?
)
