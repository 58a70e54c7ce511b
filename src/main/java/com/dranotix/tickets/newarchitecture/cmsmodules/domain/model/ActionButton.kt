/*
 * Button model that pairs a title and optional colors with an action; enabled defaults to true.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class ActionButton(
    val analyticsValue: String,
    val title: TextAttributes?,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
    val enabled: Boolean? = true,
    val action: Action?,
)
