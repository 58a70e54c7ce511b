/*
 * Maps a remote message to the domain Message.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Message

data class MessageResponse(
    val text: String,
    val color: String?,
    val darkColor: String?,
    val detectLinks: Boolean?,
    val linkColor: String?
) {
    /**
     * Link detection defaults to on: a missing detectLinks becomes true, so only an explicit false
     * turns it off.
     */
    fun toMessage(): Message =
        Message(
            text = text,
            color = color,
            darkColor = darkColor,
            detectLinks = detectLinks ?: true,
            linkColor = linkColor
        )
}
