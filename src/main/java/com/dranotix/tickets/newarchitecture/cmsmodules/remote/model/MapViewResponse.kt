/*
 * Builds a map background from a remote map payload and flattens the center coordinates into
 * latitude and longitude.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

data class MapViewResponse(
    val centerCoordinates: CoordinatesResponse,
    val spanDegrees: Double,
    val title: TitleResponse?,
    val annotation: AnnotationResponse?
) {
    /**
     * Span degrees pass through unchanged, while a missing title or annotation becomes null.
     */
    fun toMapView(): Background.MapView =
        Background.MapView(
            latitude = centerCoordinates.latitude,
            longitude = centerCoordinates.longitude,
            spanDegrees = spanDegrees,
            title = title?.toText(),
            annotation = annotation?.toAnnotation()
        )
}
