/*
 * Builds a top app bar with a back button that calls onBackClick and a title area that stacks a
 * title over a subtitle, each shown through PauseAndReverseMarquee. Each marquee reports a
 * measured pixel distance and whether its text is cropped at the start or end. The larger of the
 * two reported distances is handed back to both marquees through a lambda. The crop flags decide
 * whether a 10dp gradient fade is drawn over the left or right edge of the title area. Two
 * composables at the end render the header with sample text inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.math.max

/**
 * speedPxPerSecond and edgePauseMillis go unchanged to both marquees, so the title and subtitle
 * share one scroll speed and one edge pause (80 px/s and 2000 ms by default).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageHeader(
    title: String,
    subtitle: String,
    onBackClick: () -> Unit,
    speedPxPerSecond: Float = 80f,
    edgePauseMillis: Int = 2000,
) {
    // The colors are read once so that the bar container and both edge fades use the same
    // surfaceVariant, which lets the fades blend into the bar.
    val backgroundColor = TicketsSDKTheme.colors.surfaceVariant
    val onSurfaceSecondaryColor = TicketsSDKTheme.colors.onSurfaceSecondary
    val onSurfaceColor = TicketsSDKTheme.colors.onSurface

    // The actions slot is left empty, and the container color is set explicitly to backgroundColor
    // to match the fades.
    TopAppBar(
        title = {
            // Wrap the header column in a Box so we can overlay fades across the full width
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Measured widths of title and subtitle
                val titleWidth = remember { mutableIntStateOf(0) }
                // Each width is held as state, so a write from onMeasuredDistancePx triggers
                // recomposition and feeds the new value into maxWidth.
                val subtitleWidth = remember { mutableStateOf(0) }
                // This is recomputed only when either width changes. For example, title 320 and
                // subtitle 180 give 320, and both marquees then receive a lambda that returns 320.
                val maxWidth = remember(titleWidth.intValue, subtitleWidth.value) {
                    max(titleWidth.intValue, subtitleWidth.value)
                }

                // Edge flags reported by the marquees
                val titleAtStart = remember { mutableStateOf(false) }
                val titleAtEnd = remember { mutableStateOf(false) }
                val subtitleAtStart = remember { mutableStateOf(false) }
                val subtitleAtEnd = remember { mutableStateOf(false) }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The third, positional argument passes the shared maxWidth to the marquee as
                    // a lambda.
                    PauseAndReverseMarquee(
                        text = title,
                        style = TicketsSDKTheme.typography.titleLarge.copy(
                            color = onSurfaceColor,
                            fontStyle = FontStyle.Normal
                        ),
                        { maxWidth },
                        onMeasuredDistancePx = { titleWidth.intValue = it },
                        speedPxPerSecond = speedPxPerSecond,
                        edgePauseMillis = edgePauseMillis,
                        onCropChanged = { atStart, atEnd ->
                            titleAtStart.value = atStart
                            titleAtEnd.value = atEnd
                        }
                    )
                    PauseAndReverseMarquee(
                        text = subtitle,
                        style = TicketsSDKTheme.typography.labelMedium.copy(
                            color = onSurfaceSecondaryColor,
                            fontWeight = FontWeight.Medium,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.02.em
                        ),
                        { maxWidth },
                        onMeasuredDistancePx = { subtitleWidth.value = it },
                        speedPxPerSecond = speedPxPerSecond,
                        edgePauseMillis = edgePauseMillis,
                        onCropChanged = { atStart, atEnd ->
                            subtitleAtStart.value = atStart
                            subtitleAtEnd.value = atEnd
                        }
                    )
                }

                // One fade serves both lines, and it is shown when either line reports a crop at
                // the start. matchParentSize gives the overlay the Box's full height.
                // wrapContentWidth then relaxes the exact width constraint, so width(10.dp)
                // produces a 10dp strip at the start edge instead of being stretched to the full
                // width. The gradient runs from opaque background, to 20% alpha at 40% of the
                // strip, to transparent.
                if (titleAtStart.value || subtitleAtStart.value) {
                    // Left fade overlay
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .matchParentSize()
                            .wrapContentWidth(Alignment.Start)
                            .width(10.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    0f to backgroundColor,
                                    0.4f to backgroundColor.copy(alpha = 0.2f),
                                    1f to Color.Transparent
                                )
                            )
                    )
                }
                // This mirrors the left fade for a crop at the end. It runs from transparent, to
                // 20% alpha at 60% of the strip, to opaque background at the end edge.
                if (titleAtEnd.value || subtitleAtEnd.value) {
                    // Right fade overlay
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .matchParentSize()
                            .wrapContentWidth(Alignment.End)
                            .width(10.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    0f to Color.Transparent,
                                    0.6f to backgroundColor.copy(alpha = 0.2f),
                                    1f to backgroundColor
                                )
                            )
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The AutoMirrored arrow flips direction in right-to-left layouts, and the content
                // description gives the button a label for accessibility services.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = onSurfaceColor
                )
            }
        },
        actions = {
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
    )
}

/**
 * Renders the header with sample title and subtitle strings and a no-op back action inside the
 * theme.
 */
@Composable
fun PageHeaderPreview() {
    TicketsSDKTheme {
        PageHeader(
            title = "Event title",
            subtitle = "Venue name",
            onBackClick = {}
        )
    }
}

/**
 * Renders the same sample header as PageHeaderPreview, calling TicketsSDKTheme with its default
 * arguments.
 */
@Composable
fun PageDarkModeHeaderPreview() {
    TicketsSDKTheme {
        PageHeader(
            title = "Event title",
            subtitle = "Venue name",
            onBackClick = {}
        )
    }
}
