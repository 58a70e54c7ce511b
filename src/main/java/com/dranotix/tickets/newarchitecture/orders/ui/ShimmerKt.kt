/*
 * Placeholder elements for a loading state: the text variants lay out invisible text so the
 * placeholder takes the size of real text, and the bare variant is an empty spacer. All three get
 * their look from shimmerEffect. That modifier keeps its own measured size in state and uses it to
 * set both the animation range and the gradient geometry.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize

@Composable
fun ShimmerText(id: Int, style: TextStyle, modifier: Modifier = Modifier) {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Transparent colour hides the glyphs, so only the shimmer background drawn behind them is
    // visible.
    Text(
        text = "${id}n",
        color = Color.Transparent,
        style = style,
        modifier = modifier
            .onSizeChanged { size = it }
            .shimmerEffect()
    )
}

@Composable
fun ShimmerText(text: String, style: TextStyle, modifier: Modifier = Modifier) {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    Text(
        text = text,
        color = Color.Transparent,
        style = style,
        modifier = modifier
            .onSizeChanged { size = it }
            .shimmerEffect()
    )
}

@Composable
fun Shimmer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.shimmerEffect())
}

// Sweeps a grey gradient across the element, using its measured size for the travel distance.
fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition()
    // With a width of 100 the offset sweeps from -200 to 200 every 1500 ms, then restarts; before
    // the first measurement the width is zero and the range collapses to 0.
    val xTransition by transition.animateFloat(
        initialValue = -size.width * 2f,
        targetValue = size.width * 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500
            )
        )
    )

    // Diagonal band one element-width long, from (x, 0) to (x + width, height), moving with the
    // animated x.
    val brush = Brush.linearGradient(
        colors = listOf(Color(0xFFB8B5B5), Color(0xFF8F8B8B), Color(0xFFB8B5B5)),
        start = Offset(xTransition, 0f),
        end = Offset(xTransition + size.width, size.height.toFloat())
    )
    // Storing the measured size changes state, which recomposes the modifier with the real width
    // and height.
    return@composed background(brush = brush).onSizeChanged { size = it }
}
