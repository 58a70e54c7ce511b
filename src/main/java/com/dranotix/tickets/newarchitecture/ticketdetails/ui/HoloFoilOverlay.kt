/*
 * Draws tilt-driven holographic effects on Compose canvases: a sparkle grid, a circular foil
 * sticker, and a lit frame. Each composable reads roll and pitch from an optional SensorDataUI,
 * using zero when it is missing, and turns them into a light position. That position starts at the
 * canvas center and moves up to half the width or height per unit of tilt. The sparkle grid fades
 * star and circle patches by their distance from two mirrored light points. The sticker passes the
 * light's distance and angle through calculateDiscoLuminosity, calculateRotationAngle,
 * dynamicHoloColors and sweepColorStops to build rotated sweep gradients. The shown math helpers
 * keep no state, and every value is recomputed on each draw.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.painterResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.util.text.drawIlluminatedFrameV2
import com.dranotix.tickets.newarchitecture.util.text.getDistance

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

// Holographic color components (ARGB)
const val WHITE_ALPHA = 0.8f
/**
 * These values do not fit in an Int, so they are Long constants, and Color(Long) reads them as
 * ARGB with full opacity.
 */
const val YELLOW_COLOR = 0xFFEDDF10
const val GREENCOLOR = 0xFF21E985
const val PURPLE_COLOR = 0xFFA633FF
const val RED_COLOR = 0xFFD0006F
const val LILAC_COLOR = 0xFFC29AF2
const val BLUE_COLOR = 0xFF0DC0E8
const val DARK_PURPLE_COLOR = 0xFF260B31

// Stops for the sweep gradient colors
const val YELLOW_STOP = 0.10f
const val GREEN_STOP = 0.17f
const val PURPLE_STOP = 0.38f
const val RED_STOP_FIRST = 0.45f
const val BLUE_STOP = 0.51f
/**
 * The stops are declared out of order, but sweepColorStops lists them in ascending position: 0,
 * 0.10, 0.17, 0.38, 0.45, 0.51, 0.57, 0.63, 0.72, 0.93.
 */
const val WHITE_STOP_FIRST = 0f
const val RED_STOP_SECOND = 0.93f
const val LILAC_STOP = 0.63f
const val DARK_PURPLE_STOP = 0.72f
const val WHITE_STOP_SECOND = 0.57f

// Arc sweep of each star patch corner
const val SWEEP_DEGREE_ANGLE = 90f
// Luminosity normalization bounds and mapping
const val NORMALIZED_CENTER = 0.0
const val NORMALIZED_EDGE = 1.0
/**
 * Despite its name, this is the scale factor applied to the 0..1 distance ratio, while 0.3 is the
 * offset. Because 0.7 + 0.3 = 1.0, luminosity tops out at exactly 1.
 */
const val LUMINOSITY_LOW_THRESHOLD_HIGH = 0.7
const val LUMINOSITY_LOW_THRESHOLD_LOW = 0.3

@Composable
fun HoloFoilOverlayV10(
    sensorData: SensorDataUI? = null,
    modifier: Modifier = Modifier
) {
    val roll = sensorData?.roll ?: 0f
    val pitch = sensorData?.pitch ?: 0f

    Canvas(modifier = modifier) {
        // Clamping keeps each light inside the canvas. Tilt 1 puts a light on an edge, and larger
        // readings cannot push it further.
        val rollNormalized = roll.coerceIn(-1f, 1f)
        val pitchNormalized = pitch.coerceIn(-1f, 1f)

        // === PARALLAX LAYERS: two light sources moving in opposite directions ===
        val layer1X = size.width / 2 - (size.width * rollNormalized) / 2f
        val layer1Y = size.height / 2 + (size.height * pitchNormalized) / 2f
        val holoCenter1 = Offset(layer1X, layer1Y)

        // This is the radius of influence of a light, and both layers use the same value. For
        // example, a 456 px short side gives a radius of 200 px.
        val shimmerSize = size.minDimension / 2.28f
        val layer2X = size.width / 2 + (size.width * rollNormalized) / 2f
        val layer2Y = size.height / 2 - (size.height * pitchNormalized) / 2f
        val holoCenter2 = Offset(layer2X, layer2Y)
        val shimmerSize2 = size.minDimension / 2.28f

        // === HOLOGRAPHIC SPARKLES ===
        val starPatchSize = 50f
        // Integer truncation counts only whole 50 px patches, so a width of 1080 gives 21. The x
        // loop below then runs 31 columns because of the +10.
        val starCountX = (size.width / starPatchSize).toInt()
        val starCountY = (size.height / starPatchSize).toInt()

        for (x in 0 until starCountX + 10) {
            for (y in 0 until starCountY) {
                val offset = Offset(
                    x = x * starPatchSize + starPatchSize / 2,
                    y = y * starPatchSize + starPatchSize / 2
                )

                // Stars that follow light 1
                val distLayer1 = offset.getDistance(holoCenter1)
                // Brightness falls linearly from 1 at the light to 0 at shimmerSize away, and it
                // goes negative beyond that before the clamp. For example, 100 px from the light
                // with a 200 px radius gives 0.5.
                val baseStarAlpha1 = (shimmerSize - distLayer1) / shimmerSize
                val finalAlpha = (baseStarAlpha1).coerceIn(0f, 1f)
                // The drawn alpha peaks at 0.41, and a patch is skipped when finalAlpha is 0.024
                // or less, which leaves out nearly invisible stars.
                if (finalAlpha * 0.41f > 0.01f) {
                    drawStarPatch(
                        center = offset,
                        size = starPatchSize,
                        color = Color.White,
                        alpha = finalAlpha * 0.41f
                    )
                }

                // Circles that follow light 2 (offset grid for different pattern)
                val offsetMidPoint = Offset(
                    x = (x + 0.5f) * starPatchSize,
                    y = (y + 0.5f) * starPatchSize
                )
                // (x + 0.5) * 50 equals x * 50 + 25, so these centers coincide with the star
                // centers above.
                val distLayer2 = offsetMidPoint.getDistance(holoCenter2)
                val baseStarAlpha2 = (shimmerSize2 - distLayer2) / shimmerSize2
                val finalAlpha2 = (baseStarAlpha2).coerceIn(0f, 1f)
                // With the 0.04 scale, a circle is drawn only when finalAlpha2 exceeds 0.25, that
                // is, within three quarters of shimmerSize of light 2. Its alpha then stays
                // between 0.01 and 0.04.
                if (finalAlpha2 * 0.04f > 0.01f) {
                    drawCirclePatch(
                        center = offsetMidPoint,
                        size = starPatchSize,
                        color = Color.DarkGray,
                        alpha = finalAlpha2 * 0.04f
                    )
                }
            }
        }
    }
}

@Composable
fun HoloStickerOverlay(
    sensorData: SensorDataUI?
) {
    // Unlike the other two overlays, roll and pitch are not clamped here. The light can therefore
    // leave the canvas, and only the luminosity and the spread are clamped further down.
    val roll = sensorData?.roll ?: 0f
    val pitch = sensorData?.pitch ?: 0f

    Box(modifier = Modifier.wrapContentSize()) {
        // Holographic background filling the sticker
        Canvas(
            modifier = Modifier.matchParentSize()
        ) {
            // === DIAMONDISH SPECTRUM HOLO FOIL WITH DISCO BALL REFLECTION ===
            val diamondSize = min(size.width, size.height)
            val diamondRadius = diamondSize / 2f
            val diamondCenter = Offset(size.width / 2, size.height / 2)

            val holoSize = size.width

            // Light position in pixels, moving with the tilt like layer 1 of HoloFoilOverlayV10
            val flashlight = Offset(
                size.width / 2 - (size.width * roll) / 2f,
                size.height / 2 + (size.height * pitch) / 2f
            )

            // Reflection luminosity, from 0.3 (tilt at the center) up to 1.0 (tilt at the edge)
            val discoGradientCenter = calculateDiscoLuminosity(
                flashlight,
                diamondCenter,
                holoSize
            )

            // Calculate rotation angle for diamond effect
            val rotationAngle = calculateRotationAngle(flashlight, diamondCenter)

            // The average tilt sets how much of the sweep carries spectrum colors. For example,
            // pitch 0.4 and roll 0.2 give 0.3, and dynamicHoloColors turns that into 24 * 0.3 → 7
            // sampled colors.
            val startGradPercent = ((abs(pitch) + abs(roll)) / 2).coerceIn(0f, 1f)

            // Create colors array and apply disco reflection glow
            val gradientColors = dynamicHoloColors(
                spread = startGradPercent,
                luminosity = discoGradientCenter
            )

            // Base colors of the sticker
            val holoPass = listOf(
                Color(0xFFA733FF),
                Color(0xFFD0006F),
                Color(0xFFFF3838),
                Color(0xFFA733FF),
            )

            // This base disc is drawn before the clip, so it is not clipped. The gradient runs
            // diagonally from near the top-left toward beyond the bottom-right and starts and ends
            // on the same purple.
            drawCircle(
                brush = Brush.linearGradient(
                    colors = holoPass,
                    start = Offset(0f, 0.11f * holoSize),
                    end = Offset(0.79f * holoSize, 1.18f * holoSize)
                ),
                radius = holoSize / 2,
                center = diamondCenter
            )

            // === CIRCULAR BOUNDARY ===
            val circleBoundary = Path().apply {
                val outerRect = Rect(
                    (size.width - diamondSize) / 2f,
                    (size.height - diamondSize) / 2f,
                    (size.width + diamondSize) / 2f,
                    (size.height + diamondSize) / 2f
                )
                // A square rect centered on the canvas makes this oval a true circle of diameter
                // diamondSize.
                addOval(outerRect, Path.Direction.CounterClockwise)
            }

            // Rotating sweep gradients clipped to the circle
            clipPath(circleBoundary) {
                // A sweep gradient starts at the positive x axis. Rotating by the light's angle
                // turns that starting color toward the light, so the pattern follows the tilt.
                rotate(rotationAngle, pivot = diamondCenter) {
                    drawCircle(
                        brush = Brush.sweepGradient(
                            colors = gradientColors,
                            center = diamondCenter
                        ),
                        radius = holoSize / 2,
                        center = diamondCenter,
                        alpha = 1f,
                        blendMode = BlendMode.Softlight
                    )
                    // This second sweep uses explicit stop positions on top of the first layer.
                    // Both use Softlight, so they tint the base disc instead of covering it.
                    drawCircle(
                        brush = Brush.sweepGradient(
                            *sweepColorStops(discoGradientCenter),
                            center = diamondCenter
                        ),
                        radius = holoSize / 2,
                        center = diamondCenter,
                        alpha = 1f,
                        blendMode = BlendMode.Softlight
                    )
                }
            }

            // Concentric reflection rings
            for (r in 1..24 step 2) {
                // r takes the values 1, 3, … 23, which gives 12 rings inset from 1.5 to 34.5 px.
                // The Int times Double gives a Double, which is why the radius is converted with
                // toFloat. Ring alpha is half the luminosity, so it runs from 0.15 to 0.5.
                val radius = diamondRadius - r * 1.5
                if (diamondRadius > 0f) {
                    drawCircle(
                        color = Color.White.copy(alpha = discoGradientCenter.toFloat() * 0.5f),
                        radius = radius.toFloat(),
                        center = diamondCenter,
                        style = Stroke(width = 1f)
                    )
                }
            }
        }

        // Sticker overlay
        Image(
            painter = painterResource(R.drawable.ic_face_value_text),
            contentDescription = "Circle Holo Sticker",
            modifier = Modifier.wrapContentSize()
        )
    }
}

@Composable
fun IlluminatedFrameOverlay(
    sensorData: SensorDataUI? = null,
    modifier: Modifier = Modifier
) {
    val roll = sensorData?.roll ?: 0f
    val pitch = sensorData?.pitch ?: 0f

    Canvas(modifier = modifier) {
        val rollNormalized = roll.coerceIn(-1f, 1f)
        val pitchNormalized = pitch.coerceIn(-1f, 1f)

        // The light is placed the same way as layer 1 of HoloFoilOverlayV10, and the shorter side
        // is passed as the distance scale.
        val lightX = size.width / 2 - (size.width * rollNormalized) / 2f
        val lightY = size.height / 2 + (size.height * pitchNormalized) / 2f
        val flashlightCenter = Offset(lightX, lightY)

        val maxDistance = size.minDimension

        drawIlluminatedFrameV2(flashlightCenter, maxDistance / 1f)
    }
}

fun calculateRotationAngle(flashlight: Offset, center: Offset): Float {
    val dx = flashlight.x - center.x
    val dy = flashlight.y - center.y
    // atan2 with y pointing down yields -180..180 degrees measured clockwise on screen. A light
    // directly right of center gives 0, and a light directly below gives 90.
    return Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
}

fun calculateDiscoLuminosity(
    flashlight: Offset,
    center: Offset,
    size: Float
): Double {
    // Calculate distance from light center to the mirror center
    val dx = flashlight.x - center.x
    val dy = flashlight.y - center.y
    val distance = sqrt(dx * dx + dy * dy)

    // Half diagonal of a square with the given size
    val diagonal = sqrt(2.0) * (size / 2)

    // The distance is divided by half the square's diagonal and clamped to 0..1, then mapped to
    // 0.3..1.0. For example, with size 200 the half diagonal is 141.4, so a distance of 70.7 gives
    // 0.5 and then 0.5 * 0.7 + 0.3 = 0.65.
    val rv = (distance / diagonal).coerceIn(NORMALIZED_CENTER, NORMALIZED_EDGE)
    // Map 0..1 to 0.3..1.0 so the luminosity grows as the light moves away from the center
    return rv * LUMINOSITY_LOW_THRESHOLD_HIGH + LUMINOSITY_LOW_THRESHOLD_LOW
}

private fun Path.addCorner(
    arcRect: Rect,
    startAngle: Float,
    move1: Offset,
    move2: Offset,
    move3: Offset
) {
    // The arc is its own contour and fills as the segment between the arc and its chord. moveTo
    // then starts a triangle made of the corner and the two chord ends, so the pieces together
    // fill a quarter disc without overlapping.
    addArc(arcRect, startAngle, SWEEP_DEGREE_ANGLE)
    moveTo(move1.x, move1.y)
    lineTo(move2.x, move2.y)
    lineTo(move3.x, move3.y)
}

fun DrawScope.drawCirclePatch(
    center: Offset,
    size: Float,
    color: Color = Color.White,
    alpha: Float = 1f
) {
    // Each oval has radius size / 2 and is centered on a corner of the square, so neighbouring
    // ovals touch only at edge midpoints. The fill type stays at its default, unlike
    // drawStarPatch.
    val diamondRadius = size / 2f
    val boundingBox = Rect(
        center.x - diamondRadius,
        center.y - diamondRadius,
        center.x + diamondRadius,
        center.y + diamondRadius
    )
    val cornerBoundary = Path()

    cornerBoundary.addRect(boundingBox)

    // A circle centered on each corner of the patch
    val topLeftBoundingBox = Rect(
        boundingBox.left - diamondRadius,
        boundingBox.top - diamondRadius,
        boundingBox.left + diamondRadius,
        boundingBox.top + diamondRadius
    )

    cornerBoundary.addOval(topLeftBoundingBox, Path.Direction.CounterClockwise)

    val topRightBoundingBox = Rect(
        boundingBox.right - diamondRadius,
        boundingBox.top - diamondRadius,
        boundingBox.right + diamondRadius,
        boundingBox.top + diamondRadius
    )

    cornerBoundary.addOval(topRightBoundingBox, Path.Direction.CounterClockwise)

    val bottomRightBoundingBox = Rect(
        boundingBox.right - diamondRadius,
        boundingBox.bottom - diamondRadius,
        boundingBox.right + diamondRadius,
        boundingBox.bottom + diamondRadius
    )

    cornerBoundary.addOval(bottomRightBoundingBox, Path.Direction.CounterClockwise)

    val bottomLeftBoundingBox = Rect(
        boundingBox.left - diamondRadius,
        boundingBox.bottom - diamondRadius,
        boundingBox.left + diamondRadius,
        boundingBox.bottom + diamondRadius
    )

    cornerBoundary.addOval(bottomLeftBoundingBox, Path.Direction.CounterClockwise)

    drawPath(path = cornerBoundary, color = color, alpha = alpha)
}

fun DrawScope.drawStarPatch(
    center: Offset,
    size: Float,
    color: Color,
    alpha: Float
) {
    val starRadius = size / 2f

    val boundingBox = Rect(
        center.x - starRadius,
        center.y - starRadius,
        center.x + starRadius,
        center.y + starRadius
    )
    val cornerBoundary = Path()

    cornerBoundary.addRect(boundingBox)

    // Quarter circles on each corner, cut out of the square by the even-odd fill
    val topLeftBoundingBox = Rect(
        boundingBox.left - starRadius,
        boundingBox.top - starRadius,
        boundingBox.left + starRadius,
        boundingBox.top + starRadius
    )
    // With a radius of half the patch, the arc from 0° runs from (center.x, top) to (left,
    // center.y), the same points as move2 and move3. The other corners pick 90°, 270° and 180° so
    // that their arcs also end on the edge midpoints.
    cornerBoundary.addCorner(
        topLeftBoundingBox,
        0f,
        move1 = Offset(boundingBox.left, boundingBox.top),
        move2 = Offset(center.x, boundingBox.top),
        move3 = Offset(boundingBox.left, center.y)
    )

    val topRightBoundingBox = Rect(
        boundingBox.right - starRadius,
        boundingBox.top - starRadius,
        boundingBox.right + starRadius,
        boundingBox.top + starRadius
    )
    cornerBoundary.addCorner(
        topRightBoundingBox,
        90f,
        move1 = Offset(boundingBox.right, boundingBox.top),
        move2 = Offset(center.x, boundingBox.top),
        move3 = Offset(boundingBox.right, center.y)
    )

    val bottomLeftBoundingBox = Rect(
        boundingBox.left - starRadius,
        boundingBox.bottom - starRadius,
        boundingBox.left + starRadius,
        boundingBox.bottom + starRadius
    )
    cornerBoundary.addCorner(
        bottomLeftBoundingBox,
        270f,
        move1 = Offset(boundingBox.left, boundingBox.bottom),
        move2 = Offset(boundingBox.left, center.y),
        move3 = Offset(center.x, boundingBox.bottom)
    )

    val bottomRightBoundingBox = Rect(
        boundingBox.right - starRadius,
        boundingBox.bottom - starRadius,
        boundingBox.right + starRadius,
        boundingBox.bottom + starRadius
    )
    cornerBoundary.addCorner(
        bottomRightBoundingBox,
        180f,
        move1 = Offset(boundingBox.right, boundingBox.bottom),
        move2 = Offset(boundingBox.right, center.y),
        move3 = Offset(center.x, boundingBox.bottom)
    )
    // Under even-odd filling, each quarter disc is covered twice, once by the square and once by
    // its corner piece, so it becomes a hole. What remains is a four-pointed star with concave
    // sides.
    cornerBoundary.fillType = PathFillType.EvenOdd

    drawPath(path = cornerBoundary, color = color, alpha = alpha)
}

fun dynamicHoloColors(
    spread: Float,
    luminosity: Double
): List<Color> {
    val gradientColors = listOf(
        Color.White.copy((WHITE_ALPHA * luminosity).toFloat()),
        Color(YELLOW_COLOR).copy(alpha = luminosity.toFloat()),
        Color(0xFF22E984).copy(alpha = luminosity.toFloat()),
        Color(0xFFA733FF).copy(alpha = luminosity.toFloat()),
        Color(RED_COLOR).copy(alpha = luminosity.toFloat()),
        Color(0xFF0DBDE9).copy(alpha = (0.93f * luminosity).toFloat()),
        Color.White.copy((WHITE_ALPHA * luminosity).toFloat()),
        Color(0xFFC292F1).copy(alpha = (0.61f * luminosity).toFloat()),
        Color(0xFF260B30).copy(alpha = (0.34f * luminosity).toFloat()),
        Color(RED_COLOR).copy(alpha = (0.3f * luminosity).toFloat()),
        Color.White.copy((WHITE_ALPHA * luminosity).toFloat()),
    )

    // Total number of color stops before the closing color
    val stopCount = 24
    // The spread picks how many of the 24 slots get sampled spectrum colors, with at least 2. The
    // remaining slots become opaque white, and the last entry is appended after them, so a spread
    // of 0..1 always gives 25 colors.
    val transparentStartStopLimit = (stopCount * spread).toInt()

    val transparentStartLimit = if (transparentStartStopLimit < 2) {
        2
    } else {
        transparentStartStopLimit
    }

    val transparentEndStopLimit = (stopCount - transparentStartLimit)
    val colors = mutableListOf<Color>()
    for (x in 0..<transparentStartLimit) {
        // The samples are spread evenly over the 11 palette entries. For example, a limit of 6
        // picks indices 0, 1, 3, 5, 6 and 8, because 10 * x / 6 is truncated.
        val transparentStart = ((x.toFloat() / transparentStartLimit) * (gradientColors.size - 1))
            .toInt()
        colors.add(gradientColors[transparentStart])
    }
    for (x in 0..<transparentEndStopLimit) {
        colors.add(Color(0xFFFFFFFF))
    }
    colors.add(gradientColors.last())

    return colors
}

fun sweepColorStops(luminosity: Double): Array<Pair<Float, Color>> {
    // Every alpha scales with luminosity, so a centered light at 0.3 mutes the whole spectrum and
    // an edge light at 1.0 shows the full per-color alphas.
    return arrayOf(
        WHITE_STOP_FIRST to Color.White.copy((WHITE_ALPHA * luminosity).toFloat()),
        YELLOW_STOP to Color(YELLOW_COLOR).copy(alpha = luminosity.toFloat()),
        GREEN_STOP to Color(GREENCOLOR).copy(alpha = luminosity.toFloat()),
        PURPLE_STOP to Color(PURPLE_COLOR).copy(alpha = luminosity.toFloat()),
        RED_STOP_FIRST to Color(RED_COLOR).copy(alpha = luminosity.toFloat()),
        BLUE_STOP to Color(BLUE_COLOR).copy(alpha = (0.93f * luminosity).toFloat()),
        WHITE_STOP_SECOND to Color.White.copy((WHITE_ALPHA * luminosity).toFloat()),
        LILAC_STOP to Color(LILAC_COLOR).copy(alpha = (0.61f * luminosity).toFloat()),
        DARK_PURPLE_STOP to Color(DARK_PURPLE_COLOR).copy(alpha = (0.34f * luminosity).toFloat()),
        RED_STOP_SECOND to Color(RED_COLOR).copy(alpha = (0.3f * luminosity).toFloat())
    )
}
