/*
 * Carries four optional lists that set who content is available to, and copies each unchanged into
 * the domain AvailableTo, so nulls stay null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo

data class AvailableToResponse(
    val accountGroups: List<String>?,
    val sections: List<String>?,
    val priceCodes: List<String>?,
    val attendance: List<String>?
) {
    fun toAvailableTo(): AvailableTo {
        return AvailableTo(
            accountGroups,
            sections,
            priceCodes,
            attendance
        )
    }
}
