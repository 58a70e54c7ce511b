/*
 * Shows one line of text in a clipped box and, when the text is wider than the box, scrolls it to
 * its end and back with a pause at each edge; otherwise the text is centered. The layout pass
 * writes the box and text widths into state that keys the LaunchedEffect, so a change in either
 * restarts the loop. The effect writes offsetX, which the placement block reads. Each measure
 * reports the overflow through onMeasuredDistancePx, and each scroll leg takes its length from
 * sharedMaxDistancePx.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
internal fun PauseAndReverseMarquee(
    text: String,
    style: TextStyle,
    sharedMaxDistancePx: () -> Int,
    onMeasuredDistancePx: (Int) -> Unit,
    speedPxPerSecond: Float = 80f,
    edgePauseMillis: Int = 2000,
    onCropChanged: ((leftCropped: Boolean, rightCropped: Boolean) -> Unit)? = null,
    initialDelayMillis: Int = 2000,
    modifier: Modifier = Modifier
) {
    var offsetX by remember { mutableFloatStateOf(0f) }
    var boxWidth by remember { mutableIntStateOf(0) }
    var textWidth by remember { mutableIntStateOf(0) }

    // Clipping hides whatever part of the text is shifted outside the box.
    SubcomposeLayout(modifier = modifier.clipToBounds()) { constraints ->
        // Measure the text without width limits to know how far it overflows the box.
        val textPlaceable = subcompose("text") {
            Text(
                text = text,
                style = style,
                modifier = Modifier.wrapContentWidth()
                    .padding(horizontal = 2.dp),
                maxLines = 1,
                softWrap = false
            )
        }.first().measure(Constraints())

        val finalWidth = constraints.maxWidth
        boxWidth = finalWidth
        textWidth = textPlaceable.width
        // Overflow in pixels: a 300 px text in a 200 px box gives 100, and a text that fits gives
        // 0.
        val maxDistanceNeeded = (textWidth - boxWidth).coerceAtLeast(0)
        onMeasuredDistancePx(maxDistanceNeeded)

        val finalHeight = textPlaceable.height

        layout(finalWidth, finalHeight) {
            val offsetRounded = if (textWidth > boxWidth) {
                val minOffset = -(textWidth - boxWidth).toFloat()
                val maxOffset = 0f
                // The offset is kept within [-overflow, 0], so the text never moves past either of
                // its edges.
                offsetX.coerceIn(minOffset, maxOffset).roundToInt().also { rounded ->
                    // Cropped on the left once scrolled away from the start, on the right until the end is reached.
                    val leftCropped = rounded < 0
                    val rightCropped = rounded > -(textWidth - boxWidth)
                    onCropChanged?.invoke(leftCropped, rightCropped)
                }
            } else {
                // A fitting text is centered: a 150 px text in a 200 px box is placed at x = 25.
                onCropChanged?.invoke(false, false)
                ((boxWidth - textWidth) / 2f).roundToInt()
            }

            textPlaceable.place(offsetRounded, 0)
        }
    }

    LaunchedEffect(
        text,
        style,
        boxWidth,
        textWidth,
        speedPxPerSecond,
        edgePauseMillis,
        initialDelayMillis
    ) {
        // A zero box width means no width has been recorded yet, so no scrolling starts.
        if (textWidth > boxWidth && boxWidth != 0) {
            val maxDistance = -(textWidth - boxWidth).toFloat()
            if (initialDelayMillis > 0) delay(initialDelayMillis.toLong())

            // Scroll to the end, pause, scroll back to the start, pause, and repeat.
            while (true) {
                // The distance is read again on every cycle, so a changed shared value takes
                // effect on the next round trip.
                val scrollDistance = sharedMaxDistancePx().coerceAtLeast(0).toFloat()
                // At 80 px/s, a 160 px distance gives 2000 ms; a zero distance is raised to 1 ms
                // so the tween still has a length.
                val duration = ((scrollDistance / speedPxPerSecond) * 1000f)
                    .toInt()
                    .coerceAtLeast(1)

                // The offset is capped at this text's own overflow: with an overflow of 100 and a
                // shared distance of 160, the text reaches -100 at value 0.625 and stays there for
                // the rest of the leg.
                animate(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = duration,
                        easing = LinearEasing
                    )
                ) { value, _ ->
                    offsetX = -min(value * scrollDistance, -maxDistance)
                }

                if (edgePauseMillis > 0) delay(edgePauseMillis.toLong())

                // Same formula run backwards, returning the offset to 0.
                animate(
                    initialValue = 1f,
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = duration,
                        easing = LinearEasing
                    )
                ) { value, _ ->
                    offsetX = -min(value * scrollDistance, -maxDistance)
                }

                if (edgePauseMillis > 0) delay(edgePauseMillis.toLong())
            }
        } else {
            // Sets the centered value in state when there is nothing to scroll.
            offsetX = ((boxWidth - textWidth) / 2f).toFloat()
            onCropChanged?.invoke(false, false)
        }
    }
}
