/*
 * Renders the ticket details screen: a header, a tab row shown only when vouchers exist, a ticket
 * pager, a row holding the wallet and info buttons, bottom sheets and a wayfinding overlay. UI
 * flags and the currently shown ticket live in remembered local state. The pager reports each
 * ticket it shows into that state, and the wallet button, info sheet and add-to-wallet sheet all
 * read it from there. Wayfinding clicks and dismissals are sent to the caller through onIntent.
 * The wallet helpers below launch either a save-to-phone URI or the Google Wallet flow, and record
 * a wallet analytics event when an event id is present.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.WayFindingOverlay
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.FaceValueDescriptionBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.Log

/**
 * The caller owns wayfindingTicket: a non-null value shows the overlay. initialTicketPosition sets
 * both the pager's first page and the starting current ticket.
 */
@Composable
fun TicketDetailsContent(
    ticketUI: TicketUI,
    initialTicketPosition: Int,
    wayfindingTicket: TicketUIItem?,
    sensorDataUI: SensorDataUI? = null,
    onIntent: (BaseIntent) -> Unit,
    onFinish: () -> Unit
) {
    // These flags use plain remember, so they last across recompositions but not across a
    // configuration change.
    var showFaceValueDescription by remember { mutableStateOf(false) }
    var showTicketInformationBottomSheet by remember { mutableStateOf(false) }
    // selectedTab can only change through the tab row, and that row exists only when vouchers
    // exist. With no vouchers it therefore stays on Tickets.
    var selectedTab by remember { mutableStateOf(TicketTabs.Tickets) }

    // all vouchers across the event's tickets
    val vouchers = ticketUI.ticketUIItems.flatMap { it.vouchers }

    var showAddToWallet by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The analytics instance is read from TmxProxyAnalyticsApi.instance on first access and then
    // passed down to every wallet launch.
    val proxyAnalyticsApi: AnalyticsApi by lazy { TmxProxyAnalyticsApi.instance }

    // track the currently displayed ticket so the bottom sheet and wallet button stay in sync with the pager
    var currentShowingTicket by remember {
        // getOrNull yields null for an out-of-range position, such as position 3 with two tickets.
        // A null ticket hides the wallet button and stops the info sheet from opening.
        mutableStateOf(ticketUI.ticketUIItems.getOrNull(initialTicketPosition))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surfaceVariant)
    ) {
        PageHeader(
            ticketUI.title,
            ticketUI.subtitle,
            onFinish
        )
        if (vouchers.isNotEmpty()) {
            TicketDetailsTab(selectedTab, ticketUI.ticketCount, ticketUI.voucherCount) {
                selectedTab = it
            }
        }
        // weight(1f) gives the list all the height left under the header and the optional tab row.
        LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.SpaceBetween) {
            // With no ticket items the pager is skipped, but the button row below is still shown.
            if (ticketUI.ticketUIItems.isNotEmpty()) {
                item {
                    TicketsPager(
                        selectedTab,
                        ticketUI.ticketUIItems,
                        initialTicketPosition,
                        ticketUI.image,
                        sensorDataUI,
                        ticketUI.shouldShowTmLogo,
                        ticketUI.shouldShowAlternateDependentMessage,
                        vouchers,
                        Modifier
                            .padding(top = TicketsSDKTheme.spacings.small)
                            .weight(1f, fill = true),
                        { ticketId: String ->
                            onIntent(TicketDetailsViewModel.Intent.OnWayfindingClick(ticketId))
                        },
                        { showingTicket: TicketUIItem -> currentShowingTicket = showingTicket }
                    )
                }
            }
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = TicketsSDKTheme.spacings.xsmall,
                            horizontal = TicketsSDKTheme.spacings.xlarge
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null current ticket makes isNullOrEmpty true, so the button needs a shown
                    // ticket with a non-empty JWT while the Tickets tab is selected.
                    val showWalletButton =
                        !currentShowingTicket?.androidWalletJwt.isNullOrEmpty() &&
                                selectedTab == TicketTabs.Tickets
                    if (showWalletButton) {
                        // The position is looked up with indexOf on the shown ticket, not taken
                        // from initialTicketPosition. After swiping to the third ticket, for
                        // example, 2 is passed.
                        WalletButton(
                            ticket = ticketUI,
                            initialTicketPosition = ticketUI.ticketUIItems.indexOf(currentShowingTicket),
                            showAddToWalletCallback = { showAddToWallet = true },
                            context = context,
                            proxyAnalyticsApi = proxyAnalyticsApi
                        )
                        TicketInfoButton {
                            showTicketInformationBottomSheet = true
                        }
                    } else {
                        // Under SpaceBetween, the empty Spacer takes the first slot so the info
                        // button still sits at the end of the row.
                        Spacer(Modifier)
                        TicketInfoButton {
                            showTicketInformationBottomSheet = true
                        }
                    }
                }
            }
        }
    }

    // Both the flag and a non-null current ticket are required. The !! below relies on that check
    // because a delegated var cannot be smart-cast.
    if (showTicketInformationBottomSheet && currentShowingTicket != null) {
        TicketInformationBottomSheet(
            Modifier.padding(top = 120.dp),
            currentShowingTicket!!
        ) {
            showTicketInformationBottomSheet = false
        }
    }

    if (showFaceValueDescription) {
        FaceValueDescriptionBottomSheet {
            showFaceValueDescription = false
        }
    }
    // The arguments are visibility, dismiss, confirm and a no-op. On confirm, Google Wallet is
    // tried before save-to-phone, and a missing ticket counts as false for both through ?: false.
    AddToWalletBottomSheetHost(
        showAddToWallet,
        { showAddToWallet = false },
        {
            if (currentShowingTicket?.canDisplayGoogleWallet ?: false) {
                displayGoogleWallet(context, ticketUI.eventId, proxyAnalyticsApi)
            } else if (currentShowingTicket?.canDisplaySaveToPhone ?: false) {
                displayAndroidPay(
                    context,
                    currentShowingTicket?.saveToWalletUri,
                    ticketUI.eventId,
                    proxyAnalyticsApi
                )
            }
        },
        { }
    )

    // Cross-fades whenever wayfindingTicket changes. Dismissing only sends an intent, so the
    // overlay stays until the caller passes null.
    AnimatedContent(
        targetState = wayfindingTicket,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { overlayTicket ->
        if (overlayTicket != null) {
            WayFindingOverlay(overlayTicket, {
                onIntent(TicketDetailsViewModel.Intent.DismissWayfindingScreen)
            })
        } else {
            // This invisible full-size box is the empty state, so the overlay has something to
            // fade to and from.
            Box(Modifier.fillMaxSize().alpha(0f))
        }
    }
}

/**
 * Shows the screen at the first ticket with no overlay and no-op callbacks.
 */
@Preview
@Composable
fun TicketDetailsContentPreviewDarkMode(ticket: TicketUI) {
    TicketsSDKTheme {
        TicketDetailsContent(ticket, 0, null, onIntent = {}, onFinish = {})
    }
}

/**
 * Takes the same arguments as the dark-mode preview.
 */
@Preview
@Composable
fun TicketDetailsContentPreviewLightMode(ticket: TicketUI) {
    TicketsSDKTheme {
        TicketDetailsContent(ticket, 0, null, onIntent = {}, onFinish = {})
    }
}

/**
 * An outlined button of fixed size, 129 by 44 dp, labelled "Ticket Info". It only reports the
 * click to its caller.
 */
@Composable
private fun TicketInfoButton(infoButtonClicked: () -> Unit) {
    OutlinedButton(
        onClick = infoButtonClicked,
        modifier = Modifier
            .width(129.dp)
            .height(44.dp),
        shape = RoundedCornerShape(24),
        border = BorderStroke(1.dp, Color(0xFF646464)),
        contentPadding = PaddingValues(start = 4.dp, end = 16.dp)
    ) {
        Text(text = "Ticket Info")
    }
}

/**
 * A transparent button with no content padding. Clicking it hands every decision to
 * handleAddToWalletClick.
 */
@Composable
private fun WalletButton(
    modifier: Modifier = Modifier,
    ticket: TicketUI,
    initialTicketPosition: Int,
    showAddToWalletCallback: () -> Unit,
    context: Context,
    proxyAnalyticsApi: AnalyticsApi
) {
    Button(
        onClick = {
            handleAddToWalletClick(ticket, initialTicketPosition, showAddToWalletCallback, context, proxyAnalyticsApi)
        },
        modifier = modifier.height(44.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(text = "Add to Google Wallet")
    }
}

/**
 * Opens the given URI with ACTION_VIEW, then tracks the wallet event only when eventId is
 * non-null. If startActivity throws, the tracking call is never reached.
 */
fun displayAndroidPay(context: Context, url: String?, eventId: String?, proxyAnalyticsApi: AnalyticsApi) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    context.startActivity(intent)
    if (eventId != null) {
        Log.d(TAG, "analytics event Id add to wallet")
        proxyAnalyticsApi.trackWallet(eventId)
    }
}

/**
 * The context is cast to Activity for openTab. Like displayAndroidPay, it tracks the wallet event
 * only when eventId is non-null.
 */
fun displayGoogleWallet(context: Context, eventId: String?, proxyAnalyticsApi: AnalyticsApi) {
    Log.d(TAG, "displayGoogleWalletFlow (requires binding) ")
    val googlePayClient = GoogleSignInClient()
    googlePayClient.openTab(context as Activity)
    if (eventId != null) {
        Log.d(TAG, "analytics event Id add to wallet")
        proxyAnalyticsApi.trackWallet(eventId)
    }
}

/**
 * The checks run in order. If assign messaging is not disabled, assign is enabled and the ticket
 * at ticketPosition is the sender, the add-to-wallet sheet opens and nothing is launched.
 * Otherwise save-to-phone is used when allowed, with Google Wallet as the fallback. For example, a
 * sender ticket with assign enabled opens the sheet, while a non-sender ticket with
 * canDisplaySaveToPhone opens its URI. This direct path tries save-to-phone first, while the
 * sheet's confirm action tries Google Wallet first.
 */
private fun handleAddToWalletClick(
    ticketUI: TicketUI,
    ticketPosition: Int,
    showAddToWalletCallback: () -> Unit,
    context: Context,
    proxyAnalyticsApi: AnalyticsApi
) {
    if (!ticketUI.disableAddToWalletAssignMessaging &&
        ticketUI.isAssignEnabled &&
        ticketUI.ticketUIItems[ticketPosition].isSender) {
        showAddToWalletCallback()
        return
    }
    // The sender check has already returned, so any ticket reaching this point is launched at
    // once.
    if (ticketUI.ticketUIItems[ticketPosition].canDisplaySaveToPhone) {
        displayAndroidPay(
            context,
            ticketUI.ticketUIItems[ticketPosition].saveToWalletUri,
            ticketUI.eventId,
            proxyAnalyticsApi
        )
        Log.d(TAG, "add to google wallet clicked")
    } else {
        displayGoogleWallet(context, ticketUI.eventId, proxyAnalyticsApi)
        Log.d(TAG, "displaygooglewallet: $")
    }
    Log.d(TAG, "displaygooglewallet: $")
}

/**
 * A single tag is shared by every log call in this file.
 */
private const val TAG = "TicketDetailsContent"
