/*
 * A server reply to an assign call; url and status may be null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

data class AssignResponse(
    val assignId: String,
    val assignUrl: String?,
    val status: String?
)
