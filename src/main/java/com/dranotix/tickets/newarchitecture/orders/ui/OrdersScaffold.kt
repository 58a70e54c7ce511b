/*
 * Hosts the orders screen in Compose. It collects OrdersViewModel state and turns one-shot
 * navigation values into nav-graph routes or activity launches. It also renders whichever bottom
 * sheet, alert, web view, error toast or progress overlay the current state asks for. User actions
 * go back to the view model as Intent values through its invoke operator, so state flows down and
 * events flow up. OrdersScaffold creates four activity-result launchers once and passes them down
 * to OrdersScaffoldContent; their callbacks request a refresh, queue a snackbar message or dismiss
 * the web page state. Navigation and the generic error toast are acknowledged with an intent right
 * after they are handled, so that the view model can clear them.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Scaffold
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarHost
import com.dranotix.tickets.newarchitecture.mfa.ui.rememberMfaActivityLauncher
import com.dranotix.tickets.newarchitecture.mfa.ui.launch
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.CreditCardBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.BoxOfficeBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.PrintAtHomeBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.SentByMailBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsCompletedBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsInProgressBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsNotificationBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.InstallmentsPaymentBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetInProgress
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetNotification
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderActionUnavailableBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.TrackingUPSBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.listing.TicketsCancelListingScreen
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.OrdersNavHost
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.SmsScreen
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.TicketsBarcodeScreenV1
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.TicketsBarcodeScreenV2
import com.dranotix.tickets.newarchitecture.orders.ui.transfer.TicketsCancelTransferScreen
import com.dranotix.tickets.newarchitecture.orders.ui.transfer.TicketsTransferScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.setupCookies
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.rememberInstallmentsWebViewLauncher
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the orders screen. It owns the snackbar state, the result launchers and the
 * nav controller, reacts to state.navigation, and hands everything else to OrdersScaffoldContent
 * inside a Scaffold. The view model defaults to a Koin-provided instance. The activity is used for
 * MFA launches and to finish the screen from the nav host.
 */
@Composable
fun OrdersScaffold(
    viewModel: OrdersViewModel = koinViewModel(),
    eventInfo: EventInfo?,
    fragmentManager: FragmentManager,
    activity: Activity,
) {
    val context = LocalContext.current
    // collectAsState recomposes this function on every uiState emission, and every branch below
    // reads this one snapshot. Changes to bottomSheetState, alertState, webViewUrl and the flags
    // therefore appear on the next frame.
    val state by viewModel.uiState.collectAsState()
    val bottomSheetState = state.bottomSheetState

    // Remembered so the same host instance survives recomposition; CustomSnackbarHost renders from
    // it and the effect below posts to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the next message to show in the snackbar. The effect keyed on it shows the message and
    // then clears it. Setting it to the text it already holds does not change state, so no new
    // effect starts.
    var snackbarMessage by remember { mutableStateOf("") }

    // Handles the installments web view result. A true result asks the view model to refresh
    // orders, and a non-null, non-empty message is queued for the snackbar. Both can happen for
    // the same result, for example a successful payment that also returns a confirmation text.
    val installmentsActivityLauncher = rememberInstallmentsWebViewLauncher(
        onResult = { result, message ->
            if (result) viewModel(OrdersViewModel.Intent.OnRefreshRequested)

            if (!message.isNullOrEmpty()) {
                snackbarMessage = message
            }
        }
    )

    // Restarts whenever snackbarMessage changes. showSnackbar suspends until the snackbar is
    // dismissed or times out, so the reset below runs only after the message has been seen. A new
    // message set while one is showing cancels this effect and starts a new one for the new text.
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage.isNotEmpty()) {
            snackbarHostState.showSnackbar(snackbarMessage)
            // Clearing the message changes the key, so the effect runs again, finds the message
            // empty and does nothing. It also lets the same text be shown again later.
            snackbarMessage = ""
        }
    }

    // A successful MFA result is reported as OnMfaSuccess. The onError callback does nothing, so a
    // failed MFA leaves state unchanged from this screen's side.
    val mfaLauncher = rememberMfaActivityLauncher(
        onSuccess = { viewModel(OrdersViewModel.Intent.OnMfaSuccess) },
        onError = { },
    )

    // General launcher that refreshes orders only on RESULT_OK. The assign flows, the FlashSeats
    // app link and the cancel-transfer screen all use it, so each of them can trigger a refresh by
    // returning OK.
    val ordersActivityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel(OrdersViewModel.Intent.OnRefreshRequested)
        }
    }

    // The legacy web view result goes through onOrdersResultRefresh, which refreshes on either OK
    // or CANCELED.
    val legacyWebViewActivityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onOrdersResultRefresh(viewModel, result)
    }

    // Every result from the orders web view, whatever its code, becomes DismissWebpage through
    // onDismissWebpageResult.
    val ordersWebViewActivityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDismissWebpageResult(viewModel, result)
    }

    // Shared with OrdersNavHost in the content, so the navigate calls in the effect below drive
    // the same graph that is on screen.
    val navController = rememberNavController()

    // Runs once for each distinct state.navigation value. ConsumeNavigation is sent after every
    // branch, including null, so each change of the value produces exactly one ConsumeNavigation.
    LaunchedEffect(state.navigation) {
        when (val navigation = state.navigation) {
            is OrdersViewModel.Navigation.SmsScreen -> {
                // Navigates with a route object that carries the phone number and the message for
                // the SMS screen.
                navController.navigate(
                    SmsScreen(navigation.phoneNumber, navigation.message)
                )
            }

            is OrdersViewModel.Navigation.MfaScreen -> {
                // MFA opens as a separate activity through the remembered launcher. Its outcome
                // comes back through the onSuccess and onError callbacks above, not through this
                // effect.
                mfaLauncher.launch(
                    memberId = navigation.memberId,
                    activity = activity,
                )
            }

            is OrdersViewModel.Navigation.TicketsBarcodeScreen -> {
                // The version picks the barcode route. Both routes carry the dependent-messaging
                // flag, and only V2 also receives event info.
                navController.navigate(
                    when (val version = navigation.screenVersion) {
                        is OrdersViewModel.Navigation.TicketsBarcodeScreen.Version.V1 -> {
                            TicketsBarcodeScreenV1(
                                shouldUseAlternateDependentMessaging = version.shouldUseAlternateDependentMessaging,
                            )
                        }

                        is OrdersViewModel.Navigation.TicketsBarcodeScreen.Version.V2 -> {
                            TicketsBarcodeScreenV2(
                                eventInfo = version.eventInfo,
                                shouldUseAlternateDependentMessaging = version.shouldUseAlternateDependentMessaging,
                            )
                        }
                    }
                )
            }

            is OrdersViewModel.Navigation.LegacyWebView -> {
                // Launches the Intent the view model built, unchanged. Its result is handled by
                // onOrdersResultRefresh.
                legacyWebViewActivityResultLauncher.launch(navigation.intent)
            }

            is OrdersViewModel.Navigation.StartAssignFlow -> {
                // A new assignment and an edit of an existing one, the case below, both go through
                // ordersActivityLauncher, so an OK result from either refreshes orders.
                ordersActivityLauncher.launch(
                    AssignSenderActivity.newAssign(context, navigation.eventData)
                )
            }

            is OrdersViewModel.Navigation.EditAssignFlow -> {
                ordersActivityLauncher.launch(
                    AssignSenderActivity.editAssign(context, navigation.eventData, navigation.editAssignData)
                )
            }

            // With no navigation pending, the effect still falls through to ConsumeNavigation.
            null -> {
                // No navigation
            }
        }

        viewModel(OrdersViewModel.Intent.ConsumeNavigation)
    }

    // Provides the fill-size layout and the custom snackbar host. The inner padding is passed
    // through to the nav host so that content is not drawn under the scaffold's slots.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            CustomSnackbarHost(
                hostState = snackbarHostState,
            )
        },
    ) { innerPadding ->
        OrdersScaffoldContent(
            activity = activity,
            navController = navController,
            bottomSheetState = bottomSheetState,
            viewModel = viewModel,
            eventInfo = eventInfo,
            context = context,
            installmentsActivityLauncher = installmentsActivityLauncher,
            ordersActivityLauncher = ordersActivityLauncher,
            fragmentManager = fragmentManager,
            state = state,
            ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
            innerPadding = innerPadding
        )
    }
}

/**
 * Draws the nav host and then, independently of one another, the bottom sheet, the alert, the web
 * view launch, the unavailable-action sheet, the error toast and the progress overlay chosen by
 * state. Several of these can be active at once, for example an alert together with a bottom
 * sheet, because each reads its own field of state.
 */
@Composable
private fun OrdersScaffoldContent(
    activity: Activity,
    navController: NavHostController,
    bottomSheetState: OrdersViewModel.BottomSheetState?,
    viewModel: OrdersViewModel,
    eventInfo: EventInfo?,
    context: Context,
    installmentsActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ordersActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    fragmentManager: FragmentManager,
    state: OrdersViewModel.State,
    ordersWebViewActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    innerPadding: PaddingValues,
) {
    // Finishing from inside the graph closes the whole host activity.
    OrdersNavHost(
        navController = navController,
        innerPadding = innerPadding,
        onFinish = activity::finish,
    )

    // Because bottomSheetState is a single value, at most one sheet from this when is shown at a
    // time. Each sheet's dismiss sends DismissSheet, and a null value shows none.
    when (bottomSheetState) {
        is OrdersViewModel.BottomSheetState.OrderDetails -> {
            // Each URL is nullable. The let calls below turn a null URL into a null click
            // callback, so the sheet gets no handler for that button.
            val invoiceUrl = bottomSheetState.invoiceUrl
            val receiptUrl = bottomSheetState.receiptUrl
            val orderUrl = bottomSheetState.orderUrl

            // stringResource can only be read during composition, so the button texts are resolved
            // here and captured by the click lambdas. Each text becomes the title of the web view
            // it opens.
            val receiptButtonText = stringResource(R.string.orders_screen_order_details_sheet_view_receipt_button_text)
            val invoiceButtonText = stringResource(R.string.orders_screen_order_details_sheet_view_invoice_button_text)
            val orderButtonText = stringResource(R.string.orders_screen_order_details_sheet_view_order_button_text)

            OrderDetailsBottomSheet(
                orderNumber = bottomSheetState.orderNumber,
                purchaseDate = bottomSheetState.purchaseDate,
                onViewReceiptClick = receiptUrl?.let { url ->
                    {
                        onViewReceiptClick(
                            model = viewModel,
                            receiptUrl = url,
                            receiptButtonText = receiptButtonText,
                            info = eventInfo,
                            context = context,
                            ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
                        )
                    }
                },
                onViewInvoiceClick = invoiceUrl?.let { url ->
                    {
                        onViewInvoiceClick(
                            model = viewModel,
                            invoiceUrl = url,
                            invoiceButtonText = invoiceButtonText,
                            info = eventInfo,
                            context = context,
                            ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
                        )
                    }
                },
                onViewOrderClick = orderUrl?.let { url ->
                    {
                        onViewOrderClick(
                            model = viewModel,
                            orderUrl = url,
                            orderButtonText = orderButtonText,
                            info = eventInfo,
                            context = context,
                            ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
                        )
                    }
                },
                onDismiss = {
                    viewModel(OrdersViewModel.Intent.DismissSheet)
                },
            )
        }

        is OrdersViewModel.BottomSheetState.OrderSelector -> {
            // Tapping an order sends its id back to the view model, which decides what happens
            // next; the sheet itself only lists the orders.
            OrderSelectorBottomSheet(
                title = bottomSheetState.eventName,
                subtitle = bottomSheetState.eventDate,
                orders = bottomSheetState.orders,
                onOrderClicked = { orderId ->
                    viewModel(OrdersViewModel.Intent.OnOrderClickInSelector(orderId))
                },
                onDismiss = {
                    viewModel(OrdersViewModel.Intent.DismissSheet)
                },
            )
        }

        is OrdersViewModel.BottomSheetState.InstallmentPayment -> {
            // The sheet is dismissed first, then cookies are set up from the event source, which
            // is null when eventInfo is null. The installments web view is then built and
            // launched. Its result reaches installmentsActivityLauncher, which can refresh orders
            // and queue a snackbar message.
            InstallmentsPaymentBottomSheet(
                onGoToInstallmentsClick = {
                    viewModel(OrdersViewModel.Intent.DismissSheet)

                    setupCookies(eventInfo?.mSource)

                    val intent = InstallmentsWebViewActivity.newInstance(
                        context = context,
                        url = bottomSheetState.installmentPlanManagementUrl,
                    )

                    installmentsActivityLauncher.launch(intent)
                },
                onDismiss = {
                    viewModel(OrdersViewModel.Intent.DismissSheet)
                },
            )
        }

        is OrdersViewModel.BottomSheetState.TrackingUPS -> {
            // The tracking link is not opened here; the URL is sent to the view model as
            // OpenWebpage.
            TrackingUPSBottomSheet(
                trackingNumber = bottomSheetState.trackingNumber,
                onTrackingInfoClick = {
                    viewModel(OrdersViewModel.Intent.OpenWebpage(bottomSheetState.url))
                },
                onDismiss = {
                    viewModel(OrdersViewModel.Intent.DismissSheet)
                },
            )
        }

        is OrdersViewModel.BottomSheetState.DelayedUPS -> {
            // The fan contact link follows the same OpenWebpage path as the tracking link above.
            DelayedUPSBottomSheet(
                onFanContactClick = {
                    viewModel(OrdersViewModel.Intent.OpenWebpage(bottomSheetState.url))
                },
                onDismiss = {
                    viewModel(OrdersViewModel.Intent.DismissSheet)
                },
            )
        }

        is OrdersViewModel.BottomSheetState.FlashSeats -> {
            // Opens appUrl with an ACTION_VIEW intent through ordersActivityLauncher, so an OK
            // result from the opened app refreshes orders.
            val onClickAppLink: () -> Unit = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bottomSheetState.appUrl))
                ordersActivityLauncher.launch(intent)
            }

            val onClickVisitAccountCenter: () -> Unit = {
                viewModel(OrdersViewModel.Intent.OpenWebpage(bottomSheetState.visitCenterUrl))
            }

            val onDismiss: () -> Unit = {
                viewModel(OrdersViewModel.Intent.DismissSheet)
            }

            // All three FlashSeats variants get the same three callbacks; the type only selects
            // which sheet content is drawn.
            when (bottomSheetState.type) {
                OrdersViewModel.Intent.OpenFlashSeatsSheet.Type.COMPLETED -> {
                    FlashSeatsCompletedBottomSheet(
                        onPrimaryButtonClick = onClickAppLink,
                        onSecondaryButtonClick = onClickVisitAccountCenter,
                        onDismiss = onDismiss,
                    )
                }

                OrdersViewModel.Intent.OpenFlashSeatsSheet.Type.IN_PROGRESS -> {
                    FlashSeatsInProgressBottomSheet(
                        onPrimaryButtonClick = onClickAppLink,
                        onSecondaryButtonClick = onClickVisitAccountCenter,
                        onDismiss = onDismiss,
                    )
                }

                OrdersViewModel.Intent.OpenFlashSeatsSheet.Type.NOTIFICATION -> {
                    FlashSeatsNotificationBottomSheet(
                        onPrimaryButtonClick = onClickAppLink,
                        onSecondaryButtonClick = onClickVisitAccountCenter,
                        onDismiss = onDismiss,
                    )
                }
            }
        }

        is OrdersViewModel.BottomSheetState.MobileTransfer -> {
            val onOpenWebPageClick: () -> Unit = {
                viewModel(OrdersViewModel.Intent.OpenWebpage(bottomSheetState.url))
            }

            val onDismiss: () -> Unit = {
                viewModel(OrdersViewModel.Intent.DismissSheet)
            }

            // Both mobile-transfer variants share one primary action, which opens the sheet's URL
            // through OpenWebpage.
            when (bottomSheetState.type) {
                OrdersViewModel.Intent.OpenMobileTransferSheet.Type.IN_PROGRESS -> {
                    MobileTransferBottomSheetInProgress(
                        onPrimaryButtonClick = onOpenWebPageClick,
                        onDismiss = onDismiss,
                    )
                }

                OrdersViewModel.Intent.OpenMobileTransferSheet.Type.NOTIFICATION -> {
                    MobileTransferBottomSheetNotification(
                        onPrimaryButtonClick = onOpenWebPageClick,
                        onDismiss = onDismiss,
                    )
                }
            }
        }

        is OrdersViewModel.BottomSheetState.DigitalTickets -> {
            val onDismiss: () -> Unit = {
                viewModel(OrdersViewModel.Intent.DismissSheet)
            }

            // These digital-ticket sheets are informational, and their only callback is dismiss.
            when (bottomSheetState.type) {
                OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.CREDIT_CARD -> {
                    CreditCardBottomSheet(
                        onDismiss = onDismiss,
                    )
                }

                OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.BOX_OFFICE -> {
                    BoxOfficeBottomSheet(
                        onDismiss = onDismiss,
                    )
                }

                OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.PRINT_AT_HOME -> {
                    PrintAtHomeBottomSheet(
                        onDismiss = onDismiss,
                    )
                }

                OrdersViewModel.Intent.OpenDigitalTicketSheet.Type.SENT_BY_MAIL -> {
                    SentByMailBottomSheet(
                        onDismiss = onDismiss,
                    )
                }
            }
        }

        is OrdersViewModel.BottomSheetState.LegacyNativeTransferFlow -> {
            // Renders the transfer flow in the bottom-sheet slot with the event tickets and the
            // bulk-transfer flag. No dismiss callback is passed to it from here.
            TicketsTransferScreen(
                fragmentManager = fragmentManager,
                transferableTickets = bottomSheetState.eventTickets,
                isTransferEnabled = bottomSheetState.isBulkTransferEnabled,
            )
        }

        null -> {
            // No bottom sheet
        }
    }

    // Alert state is separate from bottomSheetState, so an alert can show on top of an open sheet.
    when (val alerState = state.alertState) {
        is OrdersViewModel.AlertState.CancelTransfer -> {
            // NFC support is read from the context on each composition. The screen gets
            // ordersActivityLauncher, so any activity it starts can refresh orders by returning
            // OK.
            TicketsCancelTransferScreen(
                ordersViewModel = viewModel,
                fragmentManager = fragmentManager,
                cancelTransferData = alerState.data,
                eventInfo = eventInfo,
                isNfcSupported = context.isNfcSupported(),
                activityLauncher = ordersActivityLauncher,
            )
        }

        is OrdersViewModel.AlertState.CancelListing -> {
            TicketsCancelListingScreen(
                ordersViewModel = viewModel,
                fragmentManager = fragmentManager,
                ticketInfo = alerState.ticketInfo,
            )
        }

        null -> {
            // No alert
        }
    }

    // Runs in an effect keyed on the URL, so launch is called once per webViewUrl value rather
    // than on every recomposition. The result callback of ordersWebViewActivityLauncher sends
    // DismissWebpage whatever the result code.
    state.webViewUrl?.let { url ->
        LaunchedEffect(url) {
            // A null title is passed here, unlike the order-details buttons, which pass their
            // button text.
            launchOrdersWebView(
                info = eventInfo,
                context = context,
                ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
                url = url,
                title = null
            )
        }
    }

    // Drawn whenever unavailableSheetState is set, regardless of bottomSheetState. It is dismissed
    // through its own intent rather than DismissSheet.
    state.unavailableSheetState?.let { unavailableSheetState ->
        OrderActionUnavailableBottomSheet(
            action = unavailableSheetState.action,
            config = unavailableSheetState.config,
            onDismiss = {
                viewModel(OrdersViewModel.Intent.DismissUnavailableActionSheet)
            },
        )
    }

    // The toast is shown directly from composition, and OnGenericErrorToastShown is sent right
    // after it so the view model can clear the flag.
    if (state.shouldShowGenericErrorToast) {
        Toast.makeText(
            context,
            R.string.orders_screen_error_title,
            Toast.LENGTH_SHORT,
        ).show()

        viewModel(OrdersViewModel.Intent.OnGenericErrorToastShown)
    }

    // Fills the screen with the onSurface color at half alpha and centers a spinner sized by the
    // theme's huge spacing. The pointerInput modifier gives the overlay a hit target, so taps land
    // on it instead of the content beneath.
    if (state.shouldShowDialogProgress) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(TicketsSDKTheme.colors.onSurface.copy(alpha = 0.5f))
                .pointerInput(Unit) { /* block touches */ },
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(TicketsSDKTheme.spacings.huge),
                color = TicketsSDKTheme.colors.onSurface,
            )
        }
    }
}

/**
 * Sets up cookies from the event source, builds the orders web view intent with the URL and the
 * optional title, and launches it. The result always reaches onDismissWebpageResult, which sends
 * DismissWebpage.
 */
private fun launchOrdersWebView(
    info: EventInfo?,
    context: Context,
    ordersWebViewActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    url: String,
    title: String?,
) {
    setupCookies(info?.mSource)

    val intent = OrdersWebViewActivity.newInstance(
        context = context,
        url = url,
        title = title,
    )

    ordersWebViewActivityLauncher.launch(intent)
}

/**
 * Dismisses the order-details sheet before opening the receipt URL, with the receipt button text
 * as the web view title.
 */
private fun onViewReceiptClick(
    model: OrdersViewModel,
    receiptUrl: String,
    receiptButtonText: String,
    info: EventInfo?,
    context: Context,
    ordersWebViewActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    model(OrdersViewModel.Intent.DismissSheet)

    launchOrdersWebView(
        info = info,
        context = context,
        ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
        url = receiptUrl,
        title = receiptButtonText,
    )
}

/**
 * Same order of steps as the receipt handler: dismiss the sheet, then open the invoice URL titled
 * with the invoice button text.
 */
private fun onViewInvoiceClick(
    model: OrdersViewModel,
    invoiceUrl: String,
    invoiceButtonText: String,
    info: EventInfo?,
    context: Context,
    ordersWebViewActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    model(OrdersViewModel.Intent.DismissSheet)

    launchOrdersWebView(
        info = info,
        context = context,
        ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
        url = invoiceUrl,
        title = invoiceButtonText,
    )
}

/**
 * Dismisses the sheet, then opens the order URL titled with the order button text.
 */
private fun onViewOrderClick(
    model: OrdersViewModel,
    orderUrl: String,
    orderButtonText: String,
    info: EventInfo?,
    context: Context,
    ordersWebViewActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    model(OrdersViewModel.Intent.DismissSheet)

    launchOrdersWebView(
        info = info,
        context = context,
        ordersWebViewActivityLauncher = ordersWebViewActivityLauncher,
        url = orderUrl,
        title = orderButtonText,
    )
}

/**
 * Refreshes for RESULT_OK (-1) or RESULT_CANCELED (0). Any other code does nothing; for example, a
 * legacy web view returning RESULT_FIRST_USER (1) triggers no refresh.
 */
private fun onOrdersResultRefresh(
    model: OrdersViewModel,
    result: ActivityResult
) {
    if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
        model(OrdersViewModel.Intent.OnRefreshRequested)
    }
}

/**
 * The result is not inspected. A finished page and a user backing out both produce DismissWebpage.
 */
private fun onDismissWebpageResult(
    model: OrdersViewModel,
    result: ActivityResult
) {
    model(OrdersViewModel.Intent.DismissWebpage)
}
