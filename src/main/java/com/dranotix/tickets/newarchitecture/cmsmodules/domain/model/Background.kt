/*
 * Models a module background as exactly one of three closed variants, so a when over Background
 * can cover every case without an else branch.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

sealed class Background {
    /**
     * Every field has a default, so an Image can be built with nothing set; forced starts false.
     */
    data class Image(
        val color: String? = null,
        val darkColor: String? = null,
        val url: String? = null,
        val width: Double? = null,
        val height: Double? = null,
        val forced: Boolean = false
    ) : Background()

    data class AvContent(
        val url: String,
        val disableLooping: Boolean = false,
        val muteAudio: Boolean = false
    ) : Background()

    data class MapView(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val spanDegrees: Double? = null,
        val title: TextAttributes? = null,
        val annotation: Annotation? = null
    ) : Background()
}
