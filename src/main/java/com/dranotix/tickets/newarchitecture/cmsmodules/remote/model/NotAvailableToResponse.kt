/*
 * Maps each nullable restriction list of the response to the same field of the domain
 * NotAvailableTo. Null lists stay null rather than becoming empty lists.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo

data class NotAvailableToResponse(
    val accountGroups: List<String>?,
    val sections: List<String>?,
    val priceCodes: List<String>?,
    val attendance: List<String>?
) {
    fun toNotAvailableTo(): NotAvailableTo {
        return NotAvailableTo(
            accountGroups = accountGroups,
            sections = sections,
            priceCodes = priceCodes,
            attendance = attendance
        )
    }
}
