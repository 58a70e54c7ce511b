package com.dranotix.tickets.newarchitecture.promomodules.domain.model

/** A promotion ready to show, in the user's language. */
data class PromoModule(
    val image: String?,
    val buttonTitle: String?,
    val promoUrl: String?,
    val openInExternalBrowser: Boolean,
)
