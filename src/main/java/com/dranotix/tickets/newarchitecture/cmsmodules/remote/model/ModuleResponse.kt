/*
 * Converts a decoded module payload into a CMSModule.Prebuilt. Settings come from the metadata,
 * the prebuilt type string is mapped to a PrebuiltType, and the header and criteria are converted
 * only when present. An unknown or incomplete type fails with IllegalArgumentException.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

data class ModuleResponse(
    val metadata: MetadataResponse,
    val header: HeaderResponse?,
    val actionButtons: List<ActionButtonResponse>?
) {

    fun toPrebuilt(): CMSModule.Prebuilt {
        val settings = metadata.toSettings()
        // Type strings must match exactly, including case. A null metadata.prebuilt makes
        // requireNotNull throw IllegalArgumentException with the given message before any mapping
        // happens.
        val prebuiltType = when (val type = requireNotNull(metadata.prebuilt) { "Prebuilt type is required for prebuilt modules" }.type) {
            "venueDirections" -> PrebuiltType.VENUE_DIRECTIONS
            "hostSeatUpgrades" -> PrebuiltType.HOST_SEAT_UPGRADES
            "accountManagerSeatUpgrades" -> PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES
            "venueConcessions" -> PrebuiltType.VENUE_CONCESSIONS
            "accountManagerInvoiceAction" -> PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS
            "accountManagerMoreTicketActions" -> PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS
            "promotionalModules" -> {
                // This is false when the prebuilt settings, the promo key or its text is missing,
                // so a promoKey of null or zero length throws below.
                val hasPromoKey = metadata.prebuilt?.settings?.promoKey?.isNotEmpty() == true
                if (hasPromoKey) {
                    PrebuiltType.PROMOTIONAL
                } else {
                    throw IllegalArgumentException("Promo key is required for promotional modules")
                }
            }
            else -> throw IllegalArgumentException("Prebuilt type not supported. Type: $type")
        }

        // Header conversion also receives the metadata and the action buttons. A null header
        // yields a null result header, and the buttons go unused.
        val header = this.header?.toHeader(metadata, actionButtons)
        val criteria = metadata.criteria?.toCriteria()

        return CMSModule.Prebuilt(
            settings = settings,
            type = prebuiltType,
            header = header,
            criteria = criteria
        )
    }

}
