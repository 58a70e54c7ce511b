/*
 * Holds an audio or video background read from the response and maps it to the domain AvContent,
 * with absent looping and mute flags becoming false.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

data class AvContentResponse(
    val url: String,
    val disableLooping: Boolean?,
    val muteAudio: Boolean?
) {
    fun toAvContent(): Background.AvContent {
        return Background.AvContent(
            url,
            disableLooping ?: false,
            muteAudio ?: false
        )
    }
}
