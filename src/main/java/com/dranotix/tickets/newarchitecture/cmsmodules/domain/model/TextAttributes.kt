/*
 * Styled text with required content and alignment, plus optional light and dark colors.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class TextAttributes(
    val text: String,
    val color: String? = null,
    val darkColor: String? = null,
    val alignment: TextAlignment,
)
