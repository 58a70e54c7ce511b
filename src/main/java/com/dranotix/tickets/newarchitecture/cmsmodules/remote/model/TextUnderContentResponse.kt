/*
 * Builds the domain UnderContent from a CMS under-content response, copying both colors as they
 * are.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent

data class TextUnderContentResponse(
    val color: String?,
    val darkColor: String?,
    val title: TitleResponse?,
    val message: MessageResponse?
) {
    fun toUnderContent(): UnderContent {
        // A missing title or message stays null rather than failing the conversion.
        return UnderContent(
            color,
            darkColor,
            title?.toText(),
            message?.toMessage()
        )
    }
}
