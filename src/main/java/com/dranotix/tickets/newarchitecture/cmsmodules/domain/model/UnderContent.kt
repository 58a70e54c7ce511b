/*
 * Optional colors plus a title and message, which have no defaults and must be passed.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class UnderContent(
    val color: String? = null,
    val darkColor: String? = null,
    val title: TextAttributes?,
    val message: Message?
)
