/*
 * The result of listing-cancel routing: a web Intent to launch, or the native flow.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing

import android.content.Intent

sealed interface ListingFlowType {
    data class Web(val intent: Intent) : ListingFlowType
    data object Native : ListingFlowType
}
