/*
 * Network annotation turned into a domain Annotation with its coordinates flattened.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Annotation

data class AnnotationResponse(
    val coordinates: CoordinatesResponse,
    val title: String? = null,
) {
    fun toAnnotation(): Annotation {
        // The arguments are positional: title, then latitude, then longitude.
        return Annotation(
            title,
            coordinates.latitude,
            coordinates.longitude
        )
    }
}
