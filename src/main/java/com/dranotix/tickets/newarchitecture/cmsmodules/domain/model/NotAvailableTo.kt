/*
 * Four optional lists of account groups, sections, price codes and attendance values, each null
 * when omitted.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class NotAvailableTo(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)
