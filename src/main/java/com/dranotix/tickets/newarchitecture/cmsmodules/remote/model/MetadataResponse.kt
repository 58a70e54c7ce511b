/*
 * Extracts header settings from remote metadata. Criteria is not read here, because
 * HeaderResponse.toHeader maps it separately.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings

data class MetadataResponse(
    val custom: CustomResponse?,
    val prebuilt: PrebuiltResponse?,
    val criteria: CriteriaResponse?
) {
    /**
     * A missing custom, prebuilt or prebuilt settings object leaves the matching fields null
     * instead of failing.
     */
    fun toSettings(): Settings =
        Settings(
            identifier = custom?.identifier,
            promoKey = prebuilt?.settings?.promoKey,
            showWalletButton = prebuilt?.settings?.showWalletButton
        )
}
