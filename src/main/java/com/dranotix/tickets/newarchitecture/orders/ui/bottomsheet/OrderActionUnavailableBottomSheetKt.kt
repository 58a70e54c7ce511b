/*
 * Shows a modal bottom sheet explaining that a chosen order action cannot be performed right now.
 * The action picks a header and description from string resources, and Manage picks none, so no
 * sheet is drawn for it. When the optional client config supplies any support contact fields, a
 * contact message built from them replaces the generic description. The previews below render the
 * Sell, Transfer and Upgrade cases without a config.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Composable that displays a bottom sheet indicating that the selected order action is unavailable.
 * Provides information about the unavailability and includes client support contact details.
 *
 * @param action The order action that is unavailable.
 * @param config The configuration for accessing client support details. If null, no client support information is shown.
 * @param onDismiss Callback invoked when the bottom sheet is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderActionUnavailableBottomSheet(
    action: OrderAction,
    config: ClientConfig? = null,
    onDismiss: () -> Unit
) {
    // Each branch resolves its two strings during composition and returns them as a pair, which is
    // then split into header and description.
    val (header, description) = when (action) {
        OrderAction.Sell -> {
            val header = stringResource(R.string.orders_screen_sell_unavailable_header)
            val description = stringResource(R.string.orders_screen_sell_unavailable_description)
            header to description
        }
        OrderAction.Transfer -> {
            val header = stringResource(R.string.orders_screen_transfer_unavailable_header)
            val description = stringResource(R.string.orders_screen_transfer_unavailable_description)
            header to description
        }
        OrderAction.Upgrade -> {
            val header = stringResource(R.string.orders_screen_upgrade_unavailable_header)
            val description = stringResource(R.string.orders_screen_upgrade_unavailable_description)
            header to description
        }
        OrderAction.Manage -> {
            // Manage has no unavailable text, and this null pair makes the check below skip the
            // whole sheet, so this composable emits nothing for Manage.
            null to null
        }
    }
    // Only the Manage branch gives nulls, so the sheet is drawn for Sell, Transfer and Upgrade.
    if (header != null && description != null) {
        // Keeps whichever of name, email and phone are non-null, in that order, joined by a comma
        // and space. For example, name "N" and phone "P" with no email gives "N, P". A null config
        // or clientSupport gives an empty string, which selects the generic description below.
        val clientSupportInfo = listOfNotNull(
            config?.clientSupport?.name,
            config?.clientSupport?.email,
            config?.clientSupport?.phone
        ).joinToString(", ")

        // Swiping the sheet away or tapping outside it only calls onDismiss, and the sheet goes
        // away only when the caller stops composing this function.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Centered inside the full-width column, while the body text below stays
                // start-aligned within its padding.
                Text(
                    text = header,
                    style = TicketsSDKTheme.typography.titleMedium,
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                )

                HorizontalDivider(
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )

                // There is no bottom padding here, because the xlarge top padding of the closing
                // divider provides the gap under the text.
                Column(
                    modifier = Modifier.padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium
                    )
                ) {
                    // Show the client support contact when available, otherwise the generic description
                    val content = if (clientSupportInfo.isNotEmpty())
                        // The joined contact string fills the resource's format argument, so the
                        // action-specific description is not shown at all when contacts exist.
                        stringResource(
                            R.string.orders_screen_contact_client_support_text,
                            clientSupportInfo
                        )
                    else description
                    Text(
                        text = content,
                        modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium)
                    )
                }

                HorizontalDivider(
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant,
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xlarge)
                )
            }
        }
    }
}

/**
 * No config is passed, so each preview shows only the generic description path.
 */
@Preview("English, SellUnavailability", showBackground = true)
@Composable
@Suppress("UnusedPrivateMember")
private fun SellOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Sell,
            onDismiss = {}
        )
    }
}

@Preview("English, TransferUnavailability", showBackground = true)
@Composable
@Suppress("UnusedPrivateMember")
private fun TransferOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Transfer,
            onDismiss = {}
        )
    }
}

@Preview("English, UpgradeUnavailability", showBackground = true)
@Composable
@Suppress("UnusedPrivateMember")
private fun UpgradeOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Upgrade,
            onDismiss = {}
        )
    }
}

/**
 * Repeats the Sell case with only the preview background set to black, and no theme parameter is
 * passed to change the colours.
 */
@Preview("English, DarkMode, SellUnavailability", showBackground = true, backgroundColor = 0xFF000000)
@Composable
@Suppress("UnusedPrivateMember")
private fun OrderActionUnavailableBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Sell,
            onDismiss = {}
        )
    }
}
