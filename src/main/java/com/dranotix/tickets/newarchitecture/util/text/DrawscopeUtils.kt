package com.dranotix.tickets.newarchitecture.util.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlin.math.absoluteValue
import kotlin.math.sqrt

const val ALPHA_INTENSITY = 0.01f

/**
 * Returns linearly interpolated float value between [start] and [stop] using the given [fraction] and
 * linear interpolation equation of f(x) = start + fraction * (stop - start).
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (stop - start) * fraction + start
}

/**
 * Subdivides the illuminated band of an edge into 24 samples and fades each sample's alpha
 * based on its position within the band and on the edge's distance from [center],
 * down to alpha 0 at [gradientRadius].
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawEdgeSegmentSamples(
    edgeStart: Offset,
    edgeEnd: Offset,
    center: Offset,
    illuminatedBandLength: Float,
    gradientRadius: Float,
) {
    val edgeVector = edgeEnd - edgeStart
    val edgeLengthSq = edgeVector.x * edgeVector.x + edgeVector.y * edgeVector.y
    val edgeLength = sqrt(edgeLengthSq)
    val centerToStart = center - edgeStart
    // Projects center onto the edge and clamps it to the segment. E.g. center (30,50) on edge
    // (0,0)-(100,0) gives t = 3000 / 10000 = 0.3.
    val t = ((centerToStart.x * edgeVector.x + centerToStart.y * edgeVector.y) / (edgeLength * edgeLength))
        .coerceIn(0f, 1f)
    val edgeCenter = Offset(edgeStart.x + edgeVector.x * t, edgeStart.y + edgeVector.y * t)
    val distanceToCenter = sqrt(
        (edgeCenter.x - center.x) * (edgeCenter.x - center.x) +
            (edgeCenter.y - center.y) * (edgeCenter.y - center.y)
    )

    // Skip edges too far from the center.
    if (distanceToCenter >= gradientRadius) {
        return
    }

    // Half the band as a fraction of the edge. E.g. band 200 on an edge of 1000 gives 0.1, so the
    // band spans t ± 0.1, clipped at the corners.
    val halfBandT = (illuminatedBandLength / edgeLength / 2f)
    val bandStart = (t - halfBandT).coerceIn(0f, 1f)
    val bandEnd = (t + halfBandT).coerceIn(0f, 1f)

    for (i in 0 until 24) {
        val localT0 = lerp(bandStart, bandEnd, i / 24f)
        val localT1 = lerp(bandStart, bandEnd, (i + 1) / 24f)

        val p0 = Offset(edgeStart.x + edgeVector.x * localT0, edgeStart.y + edgeVector.y * localT0)
        val p1 = Offset(edgeStart.x + edgeVector.x * localT1, edgeStart.y + edgeVector.y * localT1)
        val midEdgeT = (localT0 + localT1) / 2f
        // Measured against the unclipped half band, so alpha is 1 at the projected point and 0 at
        // the band's ends.
        val edgeDistance = (midEdgeT - t).absoluteValue / halfBandT
        val edgeAlpha = (1f - edgeDistance).coerceIn(0f, 1f)

        // Same for every sample: a linear fade from 1 at the center to 0 at gradientRadius.
        val distanceAlpha = ((gradientRadius - distanceToCenter) / gradientRadius).coerceIn(0f, 1f)
        val finalAlpha = distanceAlpha * 1.0f * edgeAlpha
        // Samples at or below ALPHA_INTENSITY are skipped rather than drawn almost invisible.
        if (finalAlpha > ALPHA_INTENSITY) {
            drawLine(
                color = Color.White,
                start = p0,
                end = p1,
                strokeWidth = 5.0f,
                alpha = finalAlpha
            )
        }
    }
}

/**
 * Draws a frame that can be lit by center-origin illumination by wrapping
 * each edge's alpha based on its proximity to [center].
 */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawIlluminatedFrameV2(
    center: Offset,
    gradientRadius: Float,
) {
    val w = size.width
    val h = size.height
    // Corners go clockwise, so each consecutive pair forms one side of the drawing area.
    val corners = arrayOf(
        Offset(0f, 0f), Offset(w, 0f), Offset(w, h), Offset(0f, h)
    )
    val edges = listOf(
        corners[0] to corners[1], // top
        corners[1] to corners[2], // right
        corners[2] to corners[3], // bottom
        corners[3] to corners[0]  // left
    )
    // The band is slightly longer than the radius; e.g. radius 90 gives a band of 100.
    val illuminatedBandLength = gradientRadius / 0.9f

    for ((edgeStart, edgeEnd) in edges) {
        drawEdgeSegmentSamples(
            edgeStart = edgeStart,
            edgeEnd = edgeEnd,
            center = center,
            illuminatedBandLength = illuminatedBandLength,
            gradientRadius = gradientRadius
        )
    }
}
