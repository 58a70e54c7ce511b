/*
 * Maps one remote text line to domain TextAttributes and turns its alignment string into a
 * TextAlignment.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAttributes

data class LineResponse(
    val text: String,
    val color: String?,
    val darkColor: String?,
    val alignment: String?
) {
    /**
     * The parameter is only a fallback. A payload alignment of "center", "left" or "right" wins,
     * matched case-sensitively, so "Center" or null yields the caller's value, which is LEFT by
     * default.
     */
    fun toText(alignment: TextAlignment = TextAlignment.LEFT): TextAttributes =
        TextAttributes(
            text = text,
            color = color,
            darkColor = darkColor,
            alignment = when (this.alignment) {
                "center" -> TextAlignment.CENTER
                "left" -> TextAlignment.LEFT
                "right" -> TextAlignment.RIGHT
                else -> alignment
            }
        )
}
