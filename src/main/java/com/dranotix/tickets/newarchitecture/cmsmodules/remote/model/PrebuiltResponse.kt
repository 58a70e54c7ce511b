/*
 * Pairs a module's type string, which toPrebuilt maps to PrebuiltType, with optional settings.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class PrebuiltResponse(
    val type: String,
    val settings: SettingsResponse?
)
