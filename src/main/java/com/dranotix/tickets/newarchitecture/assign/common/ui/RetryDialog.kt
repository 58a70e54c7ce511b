/*
 * Renders an inline card with an icon, a message, a close button that calls onDismiss and a
 * try-again button that calls onRetry. The composable holds no state of its own: the caller
 * decides when to show it and what each callback does. The preview feeds it a sample message and
 * empty callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import theme.SemanticColors

/**
 * The icon and iconDescription defaults are read from resources during composition, so callers may
 * omit them; pass both to replace the warning drawable.
 */
@Composable
internal fun RetryDialog(
    retryMessage: String,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter =  painterResource(id = R.drawable.warning),
    iconDescription: String =
        stringResource(R.string.tickets_icon_checkmark_description)
) {
    // The caller's modifier is applied first and fillMaxWidth after it, so the card spans whatever
    // width it is offered.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = SemanticColors.ctaPrimaryBgSelected
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = icon,
                    contentDescription = iconDescription,
                    modifier = Modifier.size(22.dp),
                    tint = SemanticColors.toastSuccess
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Weight 1f gives the message all space left after the fixed-size icon, the
                // spacers and the close button, so a long message wraps instead of pushing the
                // close button off the row.
                Text(
                    text = retryMessage,
                    modifier = Modifier.weight(1f),
                    color = SemanticColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Tapping close only calls onDismiss; removing the card from the screen is left to
                // the caller.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(16.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            }

            // Inside the Column, align(Alignment.End) places the retry button at the trailing edge
            // below the row, and the padding applied after it insets the button 16dp from the end
            // and bottom.
            Button(
                onClick = onRetry,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = SemanticColors.surfacePrimary),
                border = BorderStroke(1.dp, SemanticColors.textPrimary)
            ) {
                Text(
                    stringResource(R.string.tickets_common_try_again_button_text)
                )
            }
        }
    }
}

/**
 * Passes only the message and callbacks, so the default warning icon and its description are used.
 */
@Preview
@Composable
private fun RetryDialogPreview(){
    RetryDialog(
            "We could not unassign all tickets, please try again.",
            onRetry = {},
            onDismiss = {},
        )
}
