/*
 * Converts a named map location into an Action.Map that carries only the coordinates. The name is
 * not passed on.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action

data class OpenInMapResponse(
    val name: String,
    val coordinates: CoordinatesResponse
) {
    fun toMap(): Action.Map {
        return Action.Map(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        )
    }
}
