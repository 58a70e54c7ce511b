/*
 * Shows a fixed-width voucher detail panel with a heading from a string resource and, beneath it,
 * the voucher's description in title case. The voucher is optional: with no voucher, or a voucher
 * without a description, the second line is built from an empty string.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.graphics.RectangleShape

@Composable
internal fun VoucherItemDetails(
    modifier: Modifier = Modifier,
    voucher: VoucherUI? = null,
) {
    // The outer Box and the centred Column are both 308dp wide, so the panel fills the box
    // horizontally.
    Box(modifier = modifier.width(308.dp)) {
        // Padding comes before background, so the 24dp top gap stays outside the panel colour. The
        // 60dp minimum height and the background apply only to the area below that gap.
        Column(
         modifier = Modifier
             .align(Alignment.Center)
                .width(308.dp)
                .padding(top = 24.dp)
                .defaultMinSize(minHeight = 60.dp)
                .background(
                    color = TicketsSDKTheme.colors.surfaceContainerVariant,
                    shape = RectangleShape,
                ),
        ) {
            // Each text is 292dp wide including its 16dp start padding, which leaves 276dp for
            // content and 16dp of the 308dp panel unused on the right.
            Text(
                text = stringResource(R.string.tickets_detail_voucher_barcode_detail_title),
                modifier = Modifier
                    .width(292.dp)
                    .padding(start = 16.dp, top = 12.dp),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall,
            )

            val description = voucher?.description ?: ""
            // maxLines = 1 keeps a long description on a single line.
            Text(
                text = description.toTitleCase(),
                modifier = Modifier
                    .width(292.dp)
                    .padding(start = 16.dp, bottom = 12.dp),
                color = TicketsSDKTheme.colors.onSurfaceSecondary,
                maxLines = 1,
                style = TicketsSDKTheme.typography.bodySmall,
            )
        }
    }
}
