/*
 * Builds the domain OnContent from up to three optional text lines and a gradient alpha.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment

data class TextOnContentResponse(
    val topLine: LineResponse?,
    val middleLine: LineResponse?,
    val bottomLine: LineResponse?,
    val gradientAlpha: Double?
) {
    /**
     * Each line's alignment depends only on its position: top is left, middle is center and bottom
     * is right. An absent line stays null, and a missing gradientAlpha becomes 0.0.
     */
    fun toOnContent(): OnContent {
        return OnContent(
            topText = topLine?.toText(TextAlignment.LEFT),
            middleText = middleLine?.toText(TextAlignment.CENTER),
            bottomText = bottomLine?.toText(TextAlignment.RIGHT),
            gradient = gradientAlpha ?: 0.0
        )
    }
}
