/*
 * Holds a single string identifier and has no mapping method.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class CustomResponse(
    val identifier: String
)
