/*
 * Shows caller-supplied content in a modal bottom sheet, under a centered title and a divider.
 * TicketDetailsBottomSheet sets the sheet's shape, colors and drag handle and passes dismiss
 * requests to onDismiss. It then hands its body to TicketDetailsBottomSheetContent, which can also
 * be used on its own, as the preview does. Colors and typography are read from TicketsSDKTheme,
 * and the preview wraps the content in that theme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A material3 ModalBottomSheet with a title used to display information.
 *
 * @param modifier The modifier applied to the bottom sheet.
 * @param title The title of the bottom sheet.
 * @param sheetState The state of the bottom sheet.
 * @param onDismiss The callback to be called when the user dismiss the bottom sheet.
 * @param content The content of the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketDetailsBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    sheetState: SheetState =  rememberModalBottomSheetState(),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only the top corners are rounded, 12.dp each. The container color is the same
    // surfaceContainerVariant that the content Column paints, so the sheet and its body show one
    // continuous surface.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        contentColor = TicketsSDKTheme.colors.onSurface,
        dragHandle = {
            BottomSheetDefaults.DragHandle()
        }
    ) {
        TicketDetailsBottomSheetContent(title = title, content = content)
    }
}

@Composable
fun TicketDetailsBottomSheetContent(
    title: String,
    content: @Composable () -> Unit
) {
    // padding(bottom = 24.dp) comes before background, so the 24.dp strip below the content is not
    // painted by this Column and shows the sheet's container color instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .background(TicketsSDKTheme.colors.surfaceContainerVariant, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = title,
            color = TicketsSDKTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = TicketsSDKTheme.typography.titleMedium
        )

        // The 16.dp top padding makes the gap between title and divider. Only the title has
        // horizontal padding, so the divider runs the full width.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = TicketsSDKTheme.colors.surfaceVariant,
            thickness = 2.dp
        )

        // Caller content goes below the divider with no added horizontal padding, so it sets its
        // own insets. If it is narrower than full width, the Column's alignment centers it.
        content()
    }
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsBottomSheetContentPreview() {
    // The preview renders only the content part, without a sheet, with a plain text body.
    val content = @Composable {
        Text(text = "Some content")
    }
    TicketsSDKTheme {
        TicketDetailsBottomSheetContent(
            title = "Sample Title",
            content = content
        )
    }
}
