/*
 * Holds a single shared composable lambda for the in-app transfer toast body, which lays out a
 * small red dot beside the localized transfer message in one row. Because it takes no parameters,
 * it can be passed wherever a plain composable content slot is expected.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * Content of the in-app transfer toast: a red dot followed by the message.
 */
internal object ComposableSingletonsTransferToast {

    @JvmField
    val transferToastContent: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping before the background makes the 8dp square paint as a filled circle.
            Spacer(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFEB0000)),
            )
            Text(
                text = stringResource(R.string.tickets_transfer_in_app_toast_message),
            )
        }
    }
}
