/*
 * Hosts a view-based ModuleBase inside Compose. CMSPrebuiltView's factory picks a module builder
 * by PrebuiltType, and PrebuiltType values without a case get an empty ModuleBase. Its update step
 * wraps the optional header in a ComposeView running CMSMHeaderView and hands that view to the
 * module's setHeader. The top-level builder functions below build the seat upgrade, concessions
 * and directions modules from the order and settings. Where data is missing, the directions
 * builder falls back to a bare ModuleBase.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView

import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.modules.VenueConcessionModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModuleType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo

@Composable
fun CMSPrebuiltView(
    context: Context,
    prebuiltType: PrebuiltType,
    header: CMSModule.Header?,
    settings: Settings?,
    order: Order,
    intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    ticketInfo: TicketInfo? = null
) {
    AndroidView<ModuleBase>(
        factory = remember(prebuiltType, context, order, settings, intentActivityResultLauncher) {
            {
                when (prebuiltType) {
                    // Directions come from the order's latLng; a null latLng leads to a bare
                    // ModuleBase.
                    PrebuiltType.VENUE_DIRECTIONS -> venueDirectionsModule(context, order.orderInfo.latLng)
                    PrebuiltType.VENUE_CONCESSIONS -> venueConcessionsModule(context, settings)
                    PrebuiltType.HOST_SEAT_UPGRADES -> {
                        hostSeatUpgradesModule(
                            context,
                            order
                        )
                    }
                    PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> {
                        accountManagerSeatUpgrades(
                            context,
                            order
                        )
                    }
                    // The more-ticket-actions, invoice and single-button builders receive
                    // intentActivityResultLauncher; the seat upgrade, concessions and directions
                    // builders do not.
                    PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS -> {
                        MoreTicketActionsModule(order.eventId).build(
                            context,
                            intentActivityResultLauncher
                        )
                    }
                    PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS -> {
                        InvoiceModule().build(
                            context,
                            intentActivityResultLauncher,
                            order.source
                        )
                    }
                    PrebuiltType.DONATION -> {
                        // DONATION, EXCHANGE and RETURN_TICKET all use SingleButtonModule and
                        // differ only in the SingleButtonModuleType passed.
                        SingleButtonModule(order.eventId, SingleButtonModuleType.DONATE).build(
                            context,
                            intentActivityResultLauncher,
                            order.source
                        )
                    }
                    PrebuiltType.EXCHANGE -> {
                        SingleButtonModule(order.eventId, SingleButtonModuleType.EXCHANGE).build(
                            context,
                            intentActivityResultLauncher,
                            order.source
                        )
                    }
                    PrebuiltType.RETURN_TICKET -> {
                        SingleButtonModule(order.eventId, SingleButtonModuleType.RETURN).build(
                            context,
                            intentActivityResultLauncher,
                            order.source
                        )
                    }
                    else -> {
                        // A PrebuiltType with no branch renders an empty ModuleBase, which still
                        // gets a header from update.
                        ModuleBase(context)
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = remember(header, context, prebuiltType, order, ticketInfo) {
            { view ->
                header?.let { header ->
                    ComposeView(context).apply {
                        // Each update run with a non-null header builds a new ComposeView and
                        // passes it to setHeader; with a null header the view is left as it is.
                        // This strategy disposes the header composition when the view is detached
                        // from its window or released from a pool.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                        setContent {
                            // The three computed flags are true only for VENUE_DIRECTIONS,
                            // ACCOUNT_MANAGER_SEAT_UPGRADES and VENUE_CONCESSIONS respectively, so
                            // at most one of them holds; e.g. VENUE_CONCESSIONS gives false,
                            // false, true.
                            CMSMHeaderView(
                                header,
                                true,
                                prebuiltType == PrebuiltType.VENUE_DIRECTIONS,
                                order.orderInfo.latLng,
                                prebuiltType == PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES,
                                prebuiltType == PrebuiltType.VENUE_CONCESSIONS,
                                order,
                                ticketInfo
                            )
                        }
                    }.let { composeView -> view.setHeader(composeView) }
                }
            }
        }
    )
}

/**
 * Account manager seat upgrades use NAMWebPageSettings for the order's source and need only the
 * event id.
 */
fun accountManagerSeatUpgrades(
    context: Context,
    order: Order
) = SeatUpgradesModule(
    webPageSettings = NAMWebPageSettings(context, order.source),
    eventId = order.eventId
)
    .build(context)

/**
 * Host seat upgrades use EDPWebPageSettings and also pass an order id: the encoded identifier when
 * it is non-null, otherwise the plain orderIdentifier.
 */
fun hostSeatUpgradesModule(
    context: Context,
    order: Order
) = HostSeatUpgradesModule(
    webPageSettings = EDPWebPageSettings(context, order.source),
    eventId = order.eventId,
    orderId = order.orderInfo.encodedOrderIdentifier
        ?: order.orderInfo.orderIdentifier
)
    .build(context)

/**
 * The wallet button shows only when settings is non-null and showWalletButton is true; a null at
 * either level counts as false.
 */
fun venueConcessionsModule(
    context: Context,
    settings: Settings?
) = VenueConcessionModule(
    context = context,
    shouldShowWalletButton = settings?.showWalletButton ?: false,
    onOrderClick = {
    },
    onWalletClick = {
    }
)
    .build()

/**
 * Always returns a module: a null latLng or a null result from DirectionsModule.build() both fall
 * back to a bare ModuleBase, e.g. a null latLng gives ModuleBase(context).
 */
fun venueDirectionsModule(
    context: Context,
    latLng: TicketsModuleDelegate.LatLng?
): ModuleBase =
    latLng?.run {
        // latitude and longitude are read from latLng, which is run's receiver here.
        DirectionsModule(context, latitude, longitude).build() ?: ModuleBase(context)
    } ?: ModuleBase(context)
