/*
 * Draws a three-segment progress bar for a Stepper state. The state becomes the index of the last
 * filled segment. Every segment up to and including that index is painted in the theme accent, and
 * the rest get a fixed parsed colour.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
fun Stepper(
    state: Stepper,
    modifier: Modifier = Modifier,
) {
    // Index of the last highlighted segment; -1 highlights none
    val activeIndex = when (state) {
        // The when has no else branch, so a new Stepper value will not compile until it is given
        // an index here.
        Stepper.OFF -> -1
        Stepper.STEP_1 -> 0
        Stepper.STEP_2 -> 1
        Stepper.STEP_3 -> 2
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Each segment has weight 1f, so the three bars share the row width left after the
        // spacers. For example, STEP_2 gives activeIndex 1, which fills segments 0 and 1 and
        // leaves segment 2 unfilled. OFF fills none, since no index is at most -1.
        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .background(
                        if (index <= activeIndex) AssignTheme.colors.accent else Color(android.graphics.Color.parseColor("#d6d6d6")),
                        shape = RectangleShape,
                    )
                    .height(5.dp)
                    .weight(1f),
            )

            // Gaps go only after segments 0 and 1, so no spacer trails the last bar.
            if (index < 2) {
                Spacer(modifier = Modifier.width(3.dp))
            }
        }
    }
}
