/*
 * Text with optional colors and link color; only text and detectLinks lack defaults.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Message(
    val text: String,
    val color: String? = null,
    val darkColor: String? = null,
    val detectLinks: Boolean,
    val linkColor: String? = null
)
