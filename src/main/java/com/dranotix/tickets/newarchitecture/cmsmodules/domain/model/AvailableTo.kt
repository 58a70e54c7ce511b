/*
 * Optional audience lists for account groups, sections, price codes and attendance, each
 * defaulting to null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class AvailableTo(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)
