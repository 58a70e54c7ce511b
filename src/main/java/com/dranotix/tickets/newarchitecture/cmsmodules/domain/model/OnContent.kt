/*
 * Three nullable text slots, top to bottom, plus a gradient defaulting to 0.0.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class OnContent(
    val topText: TextAttributes?,
    val middleText: TextAttributes?,
    val bottomText: TextAttributes?,
    val gradient: Double = 0.0
)
