/*
 * A map point given by latitude and longitude, with an optional title.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Annotation(
    val title: String? = null,
    val latitude: Double,
    val longitude: Double,
)
