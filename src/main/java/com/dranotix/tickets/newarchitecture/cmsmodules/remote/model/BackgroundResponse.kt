/*
 * Holds an image background's colors, image URL and optional aspect ratio, and flattens them into
 * the domain Image.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

import com.google.gson.annotations.SerializedName

data class BackgroundResponse(
    val color: String?,
    val darkColor: String?,
    @SerializedName("imageURL")
    val imageUrl: String?,
    val aspectRatio: AspectRatioResponse?
) {
    /**
     * When aspectRatio is missing, width and height stay null but forced falls back to false.
     */
    fun toImage(): Background.Image {
        return Background.Image(
            color,
            darkColor,
            imageUrl,
            aspectRatio?.width,
            aspectRatio?.height,
            aspectRatio?.forced ?: false
        )
    }
}
