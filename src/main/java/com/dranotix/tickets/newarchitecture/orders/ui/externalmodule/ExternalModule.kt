/*
 * Groups an image URL, title, message and button link into one immutable value.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.externalmodule

internal data class ExternalModule(
    val imageUrl: String,
    val title: String,
    val message: String,
    val buttonLink: String
)
