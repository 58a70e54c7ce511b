/*
 * Compose snackbar styling: CustomSnackbar draws a dark gray card with a green checkmark icon
 * followed by the message in white text. CustomSnackbarHost connects a SnackbarHostState to this
 * card, so each snackbar the host state shows is drawn here instead of with the default look.
 * CustomSnackbarPreview renders the card with sample text for the design preview.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

/**
 * Composable to build styled custom Snackbar component.
 *
 * @param toastMessage Message in Custom Snackbar.
 * @param modifier Modifier node the element to Composable.
 */
@Composable
fun CustomSnackbar(
    toastMessage: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth and the 8dp padding are
    // added after it, and the padding acts as a margin around the card.
    Card(
        modifier = modifier.fillMaxWidth(1f).padding(8.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.DarkGray // Filled color
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tint of Color.Unspecified leaves the drawable's own colors, so the checkmark stays
            // green on the gray card.
            Icon(
                painter = painterResource(id = R.drawable.ic_green_checkmark),
                contentDescription = stringResource(id = R.string.tickets_icon_checkmark_description),
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text the width left after the 24dp icon and 8dp spacer, so a
            // long message wraps inside the row instead of pushing past it.
            Text(
                text = toastMessage,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
fun CustomSnackbarHost(hostState: SnackbarHostState) {
    // Only visuals.message is passed on, so an action label or dismiss action on the snackbar is
    // never drawn. How long a snackbar stays up is still decided by the host state.
    SnackbarHost(
        hostState = hostState,
        snackbar = { snackbarData: SnackbarData ->
            CustomSnackbar(snackbarData.visuals.message)
        }
    )
}

@Composable
@Preview(showBackground = true)
fun CustomSnackbarPreview() {
    CustomSnackbar("Snackbar toast message")
}
