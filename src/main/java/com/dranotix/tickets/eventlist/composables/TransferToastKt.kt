/*
 * Shows a Snackbar with a transfer message and a single text action that calls onViewClick; it
 * holds no timing or dismiss logic of its own. Its container and content colours swap white and
 * tickets_cosmos according to the system dark-theme setting.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.tickets.R

@Composable
internal fun TransferToast(
    modifier: Modifier = Modifier,
    onViewClick: () -> Unit,
) {
    val isDarkMode = isSystemInDarkTheme()

    val containerColor = if (isDarkMode) colorResource(id = R.color.white) else colorResource(R.color.tickets_cosmos)
    val contentColor = if (isDarkMode) colorResource(id = R.color.tickets_cosmos) else colorResource(R.color.white)
    Snackbar(
        modifier = modifier,
        action = {
            TextButton(
                onClick = onViewClick,
            ) {
                // The action label sets its own colour, tickets_neptune in dark mode and white in
                // light mode, instead of taking the Snackbar's contentColor.
                val textColor = if (isDarkMode) colorResource(id = R.color.tickets_neptune) else colorResource(R.color.white)
                Text(
                    text = stringResource(id = R.string.tickets_transfer_in_app_view),
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                )
            }
        },
        containerColor = containerColor,
        contentColor = contentColor,
    ) {
        // No colour is given here, so the message takes the Snackbar's contentColor.
        Text(
            text = stringResource(id = R.string.tickets_transfer_in_app_message),
        )
    }
}
