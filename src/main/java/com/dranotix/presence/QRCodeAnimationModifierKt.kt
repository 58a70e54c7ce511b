package com.dranotix.presence

import android.graphics.DashPathEffect
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A Modifier extension function that adds a QR code animation border.
 *
 * This modifier draws an animated dashed border around the content.
 * The border dash animation progress runs from 0 to 1 and restarts
 * after every [animationDuration].
 *
 * @param borderColor The color of the border
 * @param borderWidth The width of the border line in dp
 * @param cornerRadius The corner radius of the border rectangle in dp
 * @param animationDuration The duration of the animation in milliseconds
 * @return Modified Modifier with QR code animation border
 *
 *
 * @see QrCodeAnimationPreview for example usage
 *
 * ```kotlin
 * modifier = Modifier.qrCodeAnimation(borderColor)
 * ```
 */
fun Modifier.qrCodeAnimation(
    borderColor: Color,
    borderWidth: Dp = 2.dp,
    cornerRadius: Dp = 8.dp,
    animationDuration: Int = 1000
): Modifier = composed {

    // Linear easing with Restart keeps the dash moving at constant speed, and the jump from 1 back
    // to 0 is invisible because a phase of one full path length equals a phase of 0.
    val borderProgress = rememberInfiniteTransition(label = "qr_border_transition").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = animationDuration,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "qr_border_progress"
    )


    val borderWidthPx = with(LocalDensity.current) { borderWidth.toPx() }
    // Gap between the content bounds and the border
    val offsetPx = with(LocalDensity.current) { 8.dp.toPx() }
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }

    drawWithCache {
        createBorderDrawCache(
            borderWidthPx = borderWidthPx,
            borderColor = borderColor,
            offsetPx = offsetPx,
            cornerRadiusPx = cornerRadiusPx,
            borderProgress = borderProgress,
            drawWithCacheScope = this
        )
    }
}

private fun createBorderDrawCache(
    borderWidthPx: Float,
    borderColor: Color,
    offsetPx: Float,
    cornerRadiusPx: Float,
    borderProgress: State<Float>,
    drawWithCacheScope: CacheDrawScope,
): DrawResult {
    // Shared cached drawing objects for this modifier instance.
    val canvas = Path()
    val pathMeasure = PathMeasure()
    val paint = Paint()
    paint.isAntiAlias = true
    paint.style = PaintingStyle.Stroke
    paint.strokeWidth = borderWidthPx
    paint.color = borderColor

    // The progress value is read only in this draw lambda, so each animation frame reruns drawing
    // alone, while the path, measure and paint above are built once per cache.
    return drawWithCacheScope.onDrawWithContent {
        val contentScope = this
        drawBorder(
            canvas = canvas,
            borderWidthPx = borderWidthPx,
            offsetPx = offsetPx,
            cornerRadiusPx = cornerRadiusPx,
            pathMeasure = pathMeasure,
            paintBase = paint,
            borderProgress = borderProgress,
            contentScope = contentScope
        )
    }
}

private fun drawBorder(
    // Draws one dashed rounded-rectangle border stroke:
    canvas: Path,
    borderWidthPx: Float,
    offsetPx: Float,
    cornerRadiusPx: Float,
    pathMeasure: PathMeasure,
    paintBase: Paint,
    borderProgress: State<Float>,
    contentScope: ContentDrawScope
) {
    //   KEEP BORDER DRAW ORDERING: draw underlying content first, then border on top.
    contentScope.drawContent()

    // The path is reused across frames, so it must be cleared or each frame's rounded rect would
    // pile up on the last.
    canvas.reset()

    val size = contentScope.size
    val borderRect = Rect(Offset.Zero, size)

    // The path sits borderWidthPx + offsetPx outside the content bounds, and the stroke adds half
    // its width beyond that, so callers need padding around the content to leave room for it.
    val left = borderRect.left - (borderWidthPx + offsetPx)
    val top = borderRect.top - (borderWidthPx + offsetPx)
    val right = borderRect.right + (borderWidthPx + offsetPx)
    val bottom = borderRect.bottom + (borderWidthPx + offsetPx)

    val paddedRect = RoundRect(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
        cornerRadius = CornerRadius(cornerRadiusPx)
    )

    canvas.addRoundRect(paddedRect)

    pathMeasure.setPath(canvas, false)

    val totalLength = pathMeasure.length
    // The two intervals add up to the full length, so exactly one dash and one gap fill each loop.
    // With a length of 1000px, that is a 625px dash and a 375px gap.
    val desiredDashLength = totalLength * 0.625f

    // Shifting the dash phase along the path length makes the dash travel around the border
    val borderProgressValue = borderProgress.value
    // The phase is negated so the dash moves forward along the path. With a length of 1000px,
    // progress 0.25 gives a phase of -250.
    val dashOffset = -totalLength * borderProgressValue

    paintBase.pathEffect = DashPathEffect(
        floatArrayOf(desiredDashLength, totalLength - desiredDashLength),
        dashOffset
    ).toComposePathEffect()

    contentScope.drawContext.canvas.drawPath(canvas, paintBase)
}

@Composable
fun QrCodeAnimationPreview(){
    // With 22dp of padding the content is 120dp square, and the default border reaches 11dp past
    // it, which fits inside the padding.
    val widthDp = 164.dp

    Box(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .width(widthDp)
            .height(widthDp)
            .padding(22.dp)
            .qrCodeAnimation(
                borderColor = Color.Green,
                animationDuration = 2000
            )
    )
}
