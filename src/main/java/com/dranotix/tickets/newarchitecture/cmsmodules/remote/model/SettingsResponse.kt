/*
 * Optional settings, where toPrebuilt needs a non-empty promoKey for promotional modules.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class SettingsResponse(
    val promoKey: String?,
    val showWalletButton: Boolean?
)
