/*
 * Displays a modal bottom sheet with order details: a centered title, optional order number and
 * purchase date rows, and a set of action buttons chosen by which click callbacks are non-null.
 * OrderDetailsBottomSheet decides which pieces appear. OrderDetailsRow lays out each label and
 * value pair, and ViewUrlButton draws each full-width clickable button. The preview functions
 * render the sheet, row and button inside TicketsSDKTheme, in light and night modes.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Passing null for a value or callback hides the matching row or button. ModalBottomSheet calls
 * onDismiss when the user asks to close the sheet, so the caller must stop showing it from there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
fun OrderDetailsBottomSheet(
    orderNumber: String?,
    purchaseDate: String?,
    onViewReceiptClick: (() -> Unit)?,
    onViewInvoiceClick: (() -> Unit)?,
    onViewOrderClick: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.orders_screen_order_details_sheet_title_text),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TicketsSDKTheme.typography.titleMedium,
                color = TicketsSDKTheme.colors.onSurface,
            )
            // The gap under the title is a plain xlarge spacer only when there is no order number
            // and the purchase date is null or empty. In every other case a divider with small top
            // padding separates the title from the detail rows.
            if (orderNumber == null && purchaseDate.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xlarge))
            } else {
                Divider(
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant,
                    modifier = Modifier.padding(
                        top = TicketsSDKTheme.spacings.small,
                    ),
                )
            }

            // Small horizontal padding insets both detail rows from the sheet edges, while the
            // dividers above and below still span the full width.
            Column(
                modifier = Modifier
                    .padding(horizontal = TicketsSDKTheme.spacings.small),
            ) {
                // This row carries the xlarge top padding, so the first row sits clear of the
                // divider even if the purchase date row is absent.
                if (orderNumber != null) {
                    OrderDetailsRow(
                        label = stringResource(
                            id = R.string.orders_screen_order_details_sheet_order_number_label,
                        ),
                        value = orderNumber,
                        modifier = Modifier.padding(
                            top = TicketsSDKTheme.spacings.xlarge,
                        ),
                    )
                }

                // The xlarge bottom padding lives on this row, so when the purchase date is null
                // nothing adds space between the order number row and the buttons.
                if (purchaseDate != null) {
                    OrderDetailsRow(
                        label = stringResource(
                            id = R.string.orders_screen_order_details_sheet_purchase_date_label,
                        ),
                        value = purchaseDate,
                        modifier = Modifier.padding(
                            top = TicketsSDKTheme.spacings.small,
                            bottom = TicketsSDKTheme.spacings.xlarge,
                        ),
                    )
                }
            }

            // An invoice callback takes priority and shows a single invoice button, whatever the
            // other two callbacks are. Otherwise the receipt and order buttons need both
            // callbacks. For example, receipt set with order and invoice null shows no buttons, no
            // divider and no bottom spacer.
            if (onViewInvoiceClick != null) {
                Divider(
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceContainer,
                )
                ViewUrlButton(
                    text = stringResource(
                        id = R.string.orders_screen_order_details_sheet_view_invoice_button_text,
                    ),
                    containerColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary,
                    icon = Icons.receipt,
                    onClick = onViewInvoiceClick,
                )
                // A fixed 40dp spacer leaves room below the last button at the bottom of the
                // sheet.
                Spacer(modifier = Modifier.height(40.dp))
            } else if (onViewReceiptClick != null && onViewOrderClick != null) {
                Divider(
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant,
                )
                ViewUrlButton(
                    text = stringResource(
                        id = R.string.orders_screen_order_details_sheet_view_receipt_button_text,
                    ),
                    containerColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary,
                    icon = Icons.receipt,
                    onClick = onViewReceiptClick,
                )

                // The order button takes its colours from forceLight() in both light and dark
                // themes. It is outlined with the secondary colour and has no icon, which sets it
                // apart from the filled primary receipt button above.
                ViewUrlButton(
                    text = stringResource(
                        id = R.string.orders_screen_order_details_sheet_view_order_button_text,
                    ),
                    containerColor = TicketsSDKTheme.colors.forceLight().surface,
                    contentColor = TicketsSDKTheme.colors.forceLight().onSurface,
                    border = BorderStroke(1.dp, TicketsSDKTheme.colors.forceLight().secondary),
                    onClick = onViewOrderClick,
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Previews the invoice variant, with empty strings so the order number and purchase date rows
 * still show.
 */
@Composable
@Preview(showSystemUi = false, showBackground = false)
private fun OrderDetailsBottomSheetWithInvoicePreview() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "",
            purchaseDate = "",
            onViewReceiptClick = null,
            onViewInvoiceClick = { },
            onViewOrderClick = null,
            onDismiss = { },
        )
    }
}

@Composable
@Preview(showSystemUi = false, showBackground = false)
private fun OrderDetailsBottomSheetWithReceiptAndOrderPreview() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "",
            purchaseDate = "",
            onViewReceiptClick = { },
            onViewInvoiceClick = null,
            onViewOrderClick = { },
            onDismiss = { },
        )
    }
}

/**
 * Same as the previous preview but rendered with the system night mode flag, to check the theme's
 * dark colours against the forced-light order button.
 */
@Composable
@Preview(showSystemUi = false, showBackground = false, uiMode = UI_MODE_NIGHT_YES)
private fun OrderDetailsBottomSheetWithReceiptAndOrderPreviewDarkMode() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "",
            purchaseDate = "",
            onViewReceiptClick = { },
            onViewInvoiceClick = null,
            onViewOrderClick = { },
            onDismiss = { },
        )
    }
}

/**
 * Lays out one label and value pair on a single full-width line, with the caller's modifier placed
 * ahead of fillMaxWidth so padding from the sheet applies outside the row.
 */
@Composable
@Suppress("FunctionNaming")
private fun OrderDetailsRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = label,
            style = TicketsSDKTheme.typography.labelMedium,
            color = TicketsSDKTheme.colors.onSurface,
        )
        // The weighted spacer takes all leftover width, which pushes the value to the right edge
        // and keeps the label on the left.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            style = TicketsSDKTheme.typography.bodySmall,
            color = TicketsSDKTheme.colors.onSurface,
        )
    }
}

/**
 * Renders a single row with empty label and value inside the theme.
 */
@Preview(showSystemUi = false, showBackground = false)
@Composable
private fun OrderDetailsRowPreview() {
    TicketsSDKTheme {
        OrderDetailsRow(
            label = "",
            value = "",
        )
    }
}

/**
 * Draws a full-width clickable row of an optional icon and a text label in the given colours, with
 * an optional outline.
 */
@Composable
@Suppress("FunctionNaming")
private fun ViewUrlButton(
    text: String,
    containerColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    icon: Painter? = null,
    onClick: () -> Unit,
) {
    // Modifier order matters here: the padding comes first, so the border, clipping, background
    // and click area all sit inside the medium margin. The click handler comes after the 4dp
    // rounded clip, so touches and the press indication follow the clipped rounded area.
    Row(
        modifier = Modifier
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.medium,
                end = TicketsSDKTheme.spacings.medium,
            )
            .then(if (border != null) Modifier.border(border) else Modifier)
            .clip(RoundedCornerShape(4.dp))
            .background(containerColor)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted with contentColor to match the text. Its contentDescription is null
        // because the text next to it already labels the button.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(
                    top = TicketsSDKTheme.spacings.small,
                    end = TicketsSDKTheme.spacings.xsmall,
                    bottom = TicketsSDKTheme.spacings.small,
                ),
                tint = contentColor,
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
            style = TicketsSDKTheme.typography.titleMedium,
            color = contentColor,
        )
    }
}

/**
 * Renders the button with Color.Unspecified for both colours and with no icon or border.
 */
@Preview(showSystemUi = false, showBackground = false)
@Composable
private fun ViewUrlButtonPreview() {
    TicketsSDKTheme {
        ViewUrlButton(
            text = "",
            containerColor = Color.Unspecified,
            contentColor = Color.Unspecified,
            onClick = { },
        )
    }
}
