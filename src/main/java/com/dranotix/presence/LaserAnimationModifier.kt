/*
 * Draws a laser sweep over any composable: two vertical bars slide back and forth across its width
 * on top of its own content. Each bar's position is a 0 to 1 fraction held in a remembered
 * Animatable, driven by coroutines started once in a LaunchedEffect, and drawWithContent reads
 * these values on each frame. The wider, translucent background bar uses the same duration and
 * easing but starts later, so it trails the thin foreground bar.
 */
package com.dranotix.presence

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.cos

@Composable
fun LaserAnimationPreview() {
    Spacer(Modifier.height(60.dp).fillMaxWidth(1f).laserAnimation())
}

fun Modifier.laserAnimation(
    laserColor: Color = Color.Green,
    foregroundBarWidth: Dp = 4.dp,
    backgroundBarWidth: Dp = 10.dp,
    animationDuration: Int = 1500,
    foregroundStartDelay: Long = 300,
    backgroundStartDelay: Long = 400
) = composed {
    val density = LocalDensity.current
    val foregroundBarWidthPx = with(density) {
        foregroundBarWidth.toPx()
    }
    val backgroundBarWidthPx = with(density) {
        backgroundBarWidth.toPx()
    }

    val foregroundPosition = remember {
        Animatable(0f)
    }
    val backgroundPosition = remember {
        Animatable(0f)
    }
    // Cosine ease-in-out curve
    val easing = remember {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1, so each sweep is slow at both ends and fastest in
        // the middle.
        Easing { fraction -> (cos((fraction + 1) * PI) / 2.0 + 0.5).toFloat() }
    }

    // Keyed on Unit, so the animations start only once, and later changes to the duration or
    // delays are not picked up.
    LaunchedEffect(Unit) {
        launch {
            delay(foregroundStartDelay)
            foregroundPosition.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(animationDuration, easing = easing),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }

        launch {
            delay(backgroundStartDelay)
            backgroundPosition.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(animationDuration, easing = easing),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
    }

    return@composed drawWithContent {
        drawContent()

        // Scaling by the width minus the bar width keeps the bar inside the bounds; with a 300px
        // width and a 10px bar, x runs from 0 to 290.
        val backgroundX = backgroundPosition.value * (size.width - backgroundBarWidthPx)

        translate(left = backgroundX) {
            drawRect(
                color = laserColor.copy(alpha = 0.7f),
                size = Size(backgroundBarWidthPx, size.height)
            )
        }

        // Drawn after the background bar, so the solid foreground bar sits on top where the two
        // overlap.
        val startX = foregroundPosition.value * (size.width - foregroundBarWidthPx)

        translate(left = startX) {
            drawRect(
                color = laserColor,
                size = Size(foregroundBarWidthPx, size.height)
            )
        }
    }
}
