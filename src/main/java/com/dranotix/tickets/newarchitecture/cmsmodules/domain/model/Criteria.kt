/*
 * Pairs optional inclusion and exclusion rules, both null by default.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Criteria(
    val availableTo: AvailableTo? = null,
    val notAvailableTo: NotAvailableTo? = null
)
