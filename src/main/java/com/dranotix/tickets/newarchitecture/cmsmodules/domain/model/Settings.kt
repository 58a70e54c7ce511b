/*
 * Optional module settings, where every field defaults to null when the response omits it.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Settings(
    val identifier: String? = null,
    val promoKey: String? = null,
    val showWalletButton: Boolean? = null,
)
