/*
 * Holds composable lambdas that are built once and then reused wherever a composable slot or
 * preview needs them, grouped into one object per UI component. Most entries call a component with
 * fixed arguments so it can be shown in a given state. The rest are small pieces of content passed
 * into other components' slots. Entries within an object may refer to one another. Because each
 * reference is read inside a lambda body, the value is resolved when the lambda is composed, not
 * when the object is initialized.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Each lambda renders EventTicketItemHeader with a different mix of arguments: a null or set
 * colour in the first position and different boolean pairs in the other two.
 */
internal object `ComposableSingletons$EventTicketItemHeaderKt` {
    val lambda_1: @Composable () -> Unit = @Composable {
        EventTicketItemHeader(
            null,
            false,
            true
        )
    }

    val lambda_2: @Composable () -> Unit = @Composable {
        EventTicketItemHeader(
            null,
            false,
            false
        )
    }

    val lambda_3: @Composable () -> Unit = @Composable {
        // A fixed opaque ARGB colour is passed here, while lambda_1, lambda_2 and lambda_5 pass
        // null for the same parameter.
        val color = Color(0xFF4CAF50)
        EventTicketItemHeader(
            color,
            false,
            false
        )
    }

    val lambda_4: @Composable () -> Unit = @Composable {
        val color = Color(0xFFFFC107)
        EventTicketItemHeader(
            color,
            true,
            false
        )
    }

    val lambda_5: @Composable () -> Unit = @Composable {
        EventTicketItemHeader(
            null,
            true,
            false
        )
    }
}

/**
 * Lambdas for TicketDetailsBottomSheet. lambda_2 and lambda_4 each use an earlier entry as slot
 * content.
 */
internal object `ComposableSingletons$TicketDetailsBottomSheetKt` {
    val lambda_1: @Composable () -> Unit = @Composable {
        Spacer(
            modifier = Modifier.size(32.0.dp, 4.0.dp)
        )
    }

    /**
     * The Surface takes its size from lambda_1's 32×4 dp spacer. The padding comes before the
     * shape in the modifier chain, so it adds 8 dp of space above and 12 dp below the coloured
     * area. Compose clamps a 28 dp corner on a 4 dp-tall shape to half its height, which gives the
     * surface fully rounded ends.
     */
    val lambda_2: @Composable () -> Unit = @Composable {
        Surface(
            modifier = Modifier.padding(
                top = 8.dp, bottom = 12.dp
            ), shape = RoundedCornerShape(28.0.dp), color = TicketsSDKTheme.colors.surfaceVariant, content = lambda_1
        )
    }

    val lambda_3: @Composable () -> Unit = @Composable {
         Text(text = stringResource(R.string.tickets_ticket_details_face_value_ticket_description), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), style = TicketsSDKTheme.typography.bodyMedium, color = TicketsSDKTheme.colors.onSurface)
    }

    /**
     * The sheet is shown with a no-op dismiss callback. Its body text comes from lambda_3.
     */
    val lambda_4: @Composable () -> Unit = @Composable {
        TicketDetailsBottomSheet(
            title = stringResource(R.string.tickets_ticket_details_face_value_ticket_title),
            onDismiss = {},
            text = lambda_3
        )
    }
}

internal object `ComposableSingletons$PageHeaderKt` {
    /**
     * A 48 dp square spacer that can be placed into a Row slot.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.size(48.dp))
    }

    /**
     * The overlong title and subtitle are meant to overflow the header width. lambda_3 is
     * identical to this lambda.
     */
    val lambda_2: @Composable () -> Unit = @Composable {
        PageHeader(
            "some long title that tests the marquee animation",
            "some long subtitle that tests the marquee animation",
            {})
    }

    val lambda_3: @Composable () -> Unit = @Composable {
        PageHeader(
            "some long title that tests the marquee animation",
            "some long subtitle that tests the marquee animation",
            {})
    }
}

/**
 * Each lambda sets exactly one flag on TicketCountDots and leaves the other parameters at their
 * defaults.
 */
internal object `ComposableSingletons$TicketsPagerKt` {
    val lambda_1: @Composable () -> Unit = @Composable {
        TicketCountDots(isSelected = true)
    }

    val lambda_2: @Composable () -> Unit = @Composable {
        TicketCountDots(isFirst = true)
    }

    val lambda_3: @Composable () -> Unit = @Composable {
        TicketCountDots(isLast = true)
    }
}

internal object `ComposableSingletons$TicketDetailsTabKt` {
    /**
     * An empty composable for slots where nothing should be drawn.
     */
    val lambda_1: @Composable () -> Unit = @Composable {}

    val lambda_2: @Composable () -> Unit = @Composable {
        TicketDetailsTab(
            TicketTabs.Tickets,
            numTicketsAvailable = 5,
            numVouchersAvailable = 3,
            onTabChange = {})
    }

    /**
     * This shows the Vouchers tab with two-digit counts (13 and 18), while lambda_2 shows the
     * Tickets tab with single-digit counts.
     */
    val lambda_3: @Composable () -> Unit = @Composable {
        TicketDetailsTab(
            TicketTabs.Vouchers,
            numTicketsAvailable = 13,
            numVouchersAvailable = 18,
            onTabChange = {})
    }
}

internal object `ComposableSingletons$TicketDetailsContentKt` {
    /**
     * Row content for an info button: an icon and a label spaced 8 dp apart and centred
     * vertically.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the text next to it carries the label.
            Icon(
                painter = painterResource(R.drawable.tickets_detail_info_icon),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = TicketsSDKTheme.colors.onSurface,
            )

            // With softWrap off and maxLines set to 1, the label stays on one line and is never
            // wrapped.
            Text(
                text = stringResource(R.string.ticket_info_button),
                style = TicketsSDKTheme.typography.titleSmall,
                color = TicketsSDKTheme.colors.onSurface,
                softWrap = false,
                maxLines = 1,
            )
        }
    }

    /**
     * A badge image whose accessibility description is a fixed English string, not a string
     * resource.
     */
    val lambda_2: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.add_to_google_wallet_badge),
            contentDescription = "Add to Google Wallet",
        )
    }
}
