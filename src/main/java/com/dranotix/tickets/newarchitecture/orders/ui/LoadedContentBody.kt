/*
 * Draws a loading overlay as AnimatedVisibility content. It is a Box filling the available space,
 * tinted with the theme's onPrimary color at 32% alpha, with a primary-colored progress spinner in
 * the center. invoke never reads the visibility scope it receives. The overlay's look comes only
 * from the theme and the modifier and padding given at construction.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class LoadedContentBody(
    private val modifier: Modifier,
    private val innerPadding: PaddingValues
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        visibilityScope: AnimatedVisibilityScope,
    ) {
        // Only the bottom inner padding is applied, and it comes before background, so the tint
        // reaches the top edge but stops above the bottom inset. remember keeps the same empty
        // click lambda across recompositions.
        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .padding(
                        bottom = innerPadding.calculateBottomPadding()
                    )
                    .background(
                        color = TicketsSDKTheme.colors.onPrimary.copy(alpha = 0.32f),
                        shape = RectangleShape,
                    )
                    // Swallows clicks so the content under the loading overlay can't be used.
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = remember { {} },
                    ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // propagateMinConstraints is false, so the spinner keeps its own size and is not
            // stretched to the Box's minimum.
            CircularProgressIndicator(color = TicketsSDKTheme.colors.primary)
        }
    }
}
