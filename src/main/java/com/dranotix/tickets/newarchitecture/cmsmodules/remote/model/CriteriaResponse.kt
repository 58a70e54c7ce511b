/*
 * Groups optional availability and exclusion rules and converts each to its domain form, passing
 * null through when a side is absent.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Criteria

data class CriteriaResponse(
    val availableTo: AvailableToResponse?,
    val notAvailableTo: NotAvailableToResponse?
) {
    fun toCriteria(): Criteria {
        return Criteria(
            availableTo?.toAvailableTo(),
            notAvailableTo?.toNotAvailableTo()
        )
    }
}
