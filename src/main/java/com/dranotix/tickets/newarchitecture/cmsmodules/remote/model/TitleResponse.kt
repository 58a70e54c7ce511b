/*
 * Maps a CMS title response to domain text attributes, keeping its text and both colors unchanged.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAttributes

data class TitleResponse(
    val text: String,
    val color: String?,
    val darkColor: String?
) {
    fun toText(): TextAttributes {
        // Alignment is fixed to LEFT, since the response has no alignment field.
        return TextAttributes(
            text,
            color,
            darkColor,
            TextAlignment.LEFT
        )
    }
}
