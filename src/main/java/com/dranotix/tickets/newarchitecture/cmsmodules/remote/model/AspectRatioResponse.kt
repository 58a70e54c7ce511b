/*
 * Network aspect ratio given as width and height doubles, with an optional forced flag.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class AspectRatioResponse(
    val width: Double,
    val height: Double,
    val forced: Boolean?,
)
