package com.dranotix.tickets.newarchitecture.promomodules.data.model

/**
 * One promotion of the promo feed. Images, button titles and links come per locale; a null
 * locale is the entry without one. A promo targets an event, a venue or an attraction by id.
 */
data class PromoModuleEntity(
    val promoName: String?,
    val eventID: String?,
    val venueID: String?,
    val attractionID: String?,
    val imageURL: List<ImageUrl>,
    val buttonTitle: List<ButtonTitle>,
    val promoURL: List<PromoUrl>,
    val openInExternalBrowser: Boolean,
) {
    data class ImageUrl(val locale: String?, val url: String)
    data class ButtonTitle(val locale: String?, val title: String)
    data class PromoUrl(val locale: String?, val url: String)
}
