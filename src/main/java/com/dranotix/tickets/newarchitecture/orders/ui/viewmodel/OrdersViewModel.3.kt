package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.net.Uri
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.ListingFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem

/**
 * MVI view model: the UI sends Intents and renders the State that reduce returns, starting from an
 * empty Loading state.
 */
class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val configManager: ConfigManager,
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    private val legacyEditListingWebIntentUseCase: LegacyEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>(
    initialState = OrdersViewModel.State(
        eventState = ContentState.Loading,
        navigation = null,
        bottomSheetState = null,
        unavailableAlertSheet = null,
        showChildTicketSheet = false,
        alert = null,
        showGenericErrorToast = false,
        showProgressDialog = false,
        openUrlState = null,
    ),
) {
    /**
     * Every intent maps to a new State through copy. A missing or invalid precondition returns
     * toGenericErrorToast(state) rather than throwing.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.LoadEvent -> {
                // The event goes back to Loading and its info is replaced. legacyDataState keeps
                // its old value until EventLoaded arrives.
                state.copy(
                    eventState = ContentState.Loading,
                    eventInfoState = EventInfoState(
                        eventInfo = intent.eventInfo,
                        isNfcSupported = intent.isNfcSupported,
                    ),
                )
            }

            is Intent.OpenOrderDetailsSheet -> {
                // Both an unloaded event and an order id absent from the loaded orders give the
                // error toast.
                val orderUIItem = state.eventState.getOrNull()?.orders?.find { order ->
                    order.id == intent.id
                }

                if (orderUIItem != null) {
                    state.copy(
                        bottomSheetState = BottomSheetState.OrderDetails(
                            orderId = if (orderUIItem.showOrderId) orderUIItem.id else null,
                            purchaseDateFormatted = formatEventDateUseCase(orderUIItem.purchaseDate),
                            receiptUrl = orderUIItem.receiptUrl,
                            pdfUrl = orderUIItem.invoiceUrl,
                            directLinkUrl = orderUIItem.orderUrl,
                        )
                    )
                } else {
                    toGenericErrorToast(state)
                }
            }

            // Only the bottom sheet is cleared. The unavailable sheet and alert have their own
            // dismiss intents.
            Intent.DismissSheet -> state.copy(
                bottomSheetState = null,
            )

            // Has the same effect as ConsumeNavigation: navigation is cleared once handled, so it
            // is not replayed.
            Intent.ResetNavigation -> state.copy(navigation = null)

            is Intent.EventLoaded -> state.copy(
                eventState = intent.event,
                legacyDataState = intent.legacyData,
            )

            is Intent.OpenWebpage -> state.copy(
                bottomSheetState = null,
                openUrlState = intent.url,
            )

            Intent.DismissWebpage -> state.copy(openUrlState = null)

            Intent.DismissUnavailableActionSheet -> state.copy(unavailableAlertSheet = null)
            is Intent.OpenInstallmentsPaymentSheet -> state.copy(
                bottomSheetState = BottomSheetState.InstallmentPayment(
                    installmentPlanManagementUrl = intent.installmentPlanManagementUrl,
                )
            )

            is Intent.OpenTrackingUPSSheet -> state.copy(
                bottomSheetState = BottomSheetState.TrackingUPS(
                    url = intent.url,
                    trackingNumber = intent.trackingNumber
                )
            )

            is Intent.OpenUPSDelayedSheet -> state.copy(bottomSheetState = BottomSheetState.DelayedUPS(intent.url))

            is Intent.OpenFlashSeatsSheet -> state.copy(
                bottomSheetState = BottomSheetState.FlashSeats(
                    type = intent.type,
                    appUrl = intent.appUrl,
                    visitCenterUrl = intent.visitCenterUrl,
                )
            )

            is Intent.OpenMobileTransferSheet -> state.copy(
                bottomSheetState = BottomSheetState.MobileTransfer(
                    type = intent.type,
                    url = intent.url,
                )
            )

            is Intent.OpenDigitalTicketSheet -> state.copy(
                bottomSheetState = BottomSheetState.DigitalTickets(
                    type = intent.type,
                )
            )

            is Intent.OnProcessOrderClick -> {
                // The first legacy ticket with this order id supplies the encoded ids. When none
                // matches, those ids are passed on as null, and only eventId and source are
                // required.
                val clickedTicket =
                    state.legacyDataState.getOrNull()?.eventTickets?.firstOrNull {
                        it.mOrderId == intent.orderId
                    }
                // Every branch of this when, including the error toast ones, goes through the
                // trailing copy, so showChildTicketSheet is always false after an order action is
                // processed.
                when (intent.orderAction) {
                    OrderAction.Sell -> {
                        val latestEventInfo = state.legacyDataState.getOrNull()?.eventInfo
                        val eventId = latestEventInfo?.mEventId
                        val source = latestEventInfo?.mSource
                        val encodedOrderId = clickedTicket?.mEncodedOrderId
                        val encodedSellerId = clickedTicket?.mUniqueId

                        // Only eventId and source are checked; a missing clicked ticket does not
                        // block the resale flow.
                        if (eventId != null && source != null) {
                            state.copy(
                                bottomSheetState = null,
                                navigation = Navigation.LegacyWebView(
                                    getResaleWebIntentUseCase(
                                        eventId = eventId,
                                        orderId = intent.orderId,
                                        encodedOrderId = encodedOrderId,
                                        encodedSellerId = encodedSellerId,
                                        source = source,
                                        isGlobal = latestEventInfo.isGlobal
                                    )
                                )
                            )
                        } else {
                            toGenericErrorToast(state)
                        }
                    }

                    // Transfer needs eventId and source, then a flow type decides between the
                    // native sheet and a web view.
                    OrderAction.Transfer -> {
                        val latestEventInfo = state.legacyDataState.getOrNull()?.eventInfo
                        val eventId = latestEventInfo?.mEventId
                        val source = latestEventInfo?.mSource
                        val encodedOrderId = clickedTicket?.mEncodedOrderId
                        val encodedSellerId = clickedTicket?.mUniqueId

                        if (eventId != null && source != null) {
                            val flowType = getTransferFlowTypeUseCase(
                                eventId = eventId,
                                eventSource = source,
                                isGlobal = latestEventInfo.isGlobal,
                                encodedOrderId = encodedOrderId,
                                encodedSellerId = encodedSellerId
                            )

                            when (flowType) {
                                TransferFlowType.Native -> {
                                    // The native transfer sheet needs the whole legacy data for
                                    // its transferable tickets and the bulk transfer flag, not
                                    // just the event info.
                                    val data = state.legacyDataState.getOrNull()
                                    if (data != null) {
                                        state.copy(
                                            bottomSheetState = BottomSheetState.LegacyNativeTransferFlow(
                                                tickets = data.transferableTickets,
                                                bulkTransferEnabled = data.eventInfo.bulkTransferEnabled,
                                            )
                                        )
                                    } else toGenericErrorToast(state)
                                }

                                is TransferFlowType.Web -> {
                                    // The bottom sheet is cleared so it is not left open behind
                                    // the web view.
                                    state.copy(
                                        bottomSheetState = null,
                                        navigation = Navigation.LegacyWebView(flowType.intent),
                                    )
                                }
                            }
                        } else {
                            toGenericErrorToast(state)
                        }
                    }

                    // Upgrade needs eventId and source; only the encoded order id is taken from
                    // the clicked ticket.
                    OrderAction.Upgrade -> {
                        val latestEventInfo = state.legacyDataState.getOrNull()?.eventInfo
                        val eventId = latestEventInfo?.mEventId
                        val source = latestEventInfo?.mSource
                        val encodedOrderId = clickedTicket?.mEncodedOrderId

                        if (eventId != null && source != null) {
                            // This local val shadows the reducer's intent parameter, so inside
                            // this block intent means the upgrade web intent, not the
                            // OnProcessOrderClick intent.
                            val intent =
                                getUpgradesWebIntentUseCase(eventId, encodedOrderId, source)
                            // The upgrades use case may return null, which shows the error toast
                            // even though eventId and source are present.
                            if (intent != null) {
                                state.copy(
                                    bottomSheetState = null,
                                    navigation = Navigation.LegacyWebView(intent),
                                )
                            } else {
                                toGenericErrorToast(state)
                            }
                        } else {
                            toGenericErrorToast(state)
                        }
                    }

                    // Manage has no order level flow here and always ends in the error toast. The
                    // working Manage path is in OnClickAction.
                    OrderAction.Manage -> {
                        toGenericErrorToast(state)
                    }
                }.copy(
                    showChildTicketSheet = false,
                )
            }

            Intent.OnDismissTransferFlow -> {
                state.copy(
                    bottomSheetState = null,
                )
            }

            is Intent.OnTransferCompleted -> {
                // eventName is null while the event is not loaded. When no SMS data comes back,
                // the current navigation is kept unchanged.
                val sms = getTransferSmsDataUseCase(
                    eventName = state.eventState.getOrNull()?.eventInfo?.name,
                    transferUrl = intent.transferData.transferUrl,
                    transferNote = intent.transferData.note,
                    transferType = intent.transferData.transferType,
                    recipientNumber = intent.transferData.recipient?.phone,
                )

                state.copy(
                    navigation = if (sms != null) {
                        Navigation.SmsScreen(
                            phoneNumber = sms.phoneNumber,
                            message = sms.message
                        )
                    } else state.navigation,
                )
            }

            is Intent.OnMfaRequired -> {
                // The pending intent stays in mfa until OnMfaSuccess clears it. The child ticket
                // sheet is closed so it does not sit over the MFA screen.
                state.copy(
                    showChildTicketSheet = false,
                    navigation = Navigation.MfaScreen(memberId = intent.memberId),
                    mfa = intent.pendingIntent
                )
            }

            is Intent.OnClickAction -> {
                // orderSelectorState is built up front for every action, even Manage, which
                // ignores it. Branches that return it keep every other field of the incoming
                // state.
                val latestEvent = state.eventState.getOrNull()
                val actionBarState = latestEvent?.actionBarState
                val clientConfig = state.eventState.getOrNull()?.clientConfig

                // Order selector shown when the action is available and needs no other screen
                val orderSelectorState = if (state.eventState is ContentState.Data) {
                    val event =
                        (state.eventState as ContentState.Data<EventUIItem>).value as EventUIItem
                    event.let { eventItem ->
                        val eventName = eventItem.eventInfo.name
                        val eventDate = eventItem.eventInfo.dateTime

                        val supportedOrders = eventItem.orders.filter { order ->
                            intent.action in order.supportedActions
                        }

                        state.copy(
                            bottomSheetState = BottomSheetState.OrderSelector(
                                eventName = eventName,
                                eventDateTime = eventDate,
                                orders = supportedOrders.map { order ->
                                    OrderSelectorUIItem(
                                        orderId = order.id,
                                        amountOfTickets = order.tickets.size,
                                        seatNumber = order.seatLocation,
                                        formattedOrderDate = formatPurchaseDateUseCase(order.purchaseDate),
                                    )
                                },
                                orderAction = intent.action,
                            )
                        )
                    }
                } else {
                    toGenericErrorToast(state)
                }

                when (intent.action) {
                    OrderAction.Sell -> {
                        val enabled =
                            (actionBarState as? FloatingActionBarState.TransferSellUpgrade)?.sell?.enabled

                        if (enabled == true) {
                            orderSelectorState
                        } else {
                            state.copy(
                                unavailableAlertSheet = UnavailableSheetState(
                                    action = intent.action,
                                    clientConfig = clientConfig,
                                ),
                            )
                        }
                    }

                    OrderAction.Transfer -> {
                        // Without loaded legacy data the assign status counts as Disabled, so
                        // Transfer falls through to the order selector instead of an assign flow.
                        val assignStatus =
                            state.legacyDataState.getOrNull()?.let { event ->
                                getAssignStatusUseCase(
                                    eventInfo = event.eventInfo,
                                    tickets = event.eventTickets,
                                    eventDetails = event.eventDetails,
                                )
                            } ?: AssignStatus.Disabled

                        val transferSellUpgrade =
                            actionBarState as? FloatingActionBarState.TransferSellUpgrade

                        // Unlike Sell and Upgrade, a missing or different action bar type gives
                        // the error toast here, not the unavailable sheet. Sell and Upgrade fall
                        // to the sheet because a null enabled is not true.
                        if (transferSellUpgrade == null) {
                            toGenericErrorToast(state)
                        } else if (!transferSellUpgrade.transfer.enabled) {
                            state.copy(
                                unavailableAlertSheet = UnavailableSheetState(
                                    action = intent.action,
                                    clientConfig = clientConfig,
                                ),
                            )
                        } else {
                            // An enabled assign status skips the order selector and navigates
                            // straight into the start or edit assign flow.
                            when (assignStatus) {
                                is AssignStatus.Enabled.New ->
                                    state.copy(navigation = Navigation.StartAssignFlow(assignStatus.eventData))

                                is AssignStatus.Enabled.InProgress -> state.copy(
                                    navigation = Navigation.EditAssignFlow(
                                        eventData = assignStatus.eventData,
                                        editAssignData = assignStatus.editAssignData,
                                    )
                                )

                                AssignStatus.Disabled -> orderSelectorState
                            }
                        }
                    }

                    OrderAction.Upgrade -> {
                        val enabled =
                            (actionBarState as? FloatingActionBarState.TransferSellUpgrade)?.upgrade?.enabled

                        if (enabled == true) {
                            orderSelectorState
                        } else {
                            state.copy(
                                unavailableAlertSheet = UnavailableSheetState(
                                    action = intent.action,
                                    clientConfig = clientConfig,
                                ),
                            )
                        }
                    }

                    OrderAction.Manage -> {
                        val manageTicketsUrl =
                            state.legacyDataState.getOrNull()?.eventInfo?.ticketManagement?.manageUrl
                        // The manage URL comes from the legacy data but the source comes from the
                        // UI event. Both must be loaded or the error toast is shown.
                        val source =
                            state.eventState.getOrNull()?.eventInfo?.sourceType?.let {
                                it.toEventSource()
                            }

                        if (manageTicketsUrl != null && source != null) {
                            state.copy(
                                navigation = Navigation.LegacyWebView(
                                    getManageTicketsWebIntentUseCase(
                                        manageTicketsUrl,
                                        source
                                    )
                                )
                            )
                        } else {
                            toGenericErrorToast(state)
                        }
                    }
                }
            }

            // Clears the pending MFA intent stored by OnMfaRequired.
            Intent.OnMfaSuccess -> state.copy(
                mfa = null
            )

            is Intent.OnViewTicketsClick -> {
                val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                val eventDetails = state.legacyDataState.getOrNull()?.eventDetails

                // V2 needs the redesign flag plus both eventInfo and eventDetails. V1 needs the
                // flag off and only eventDetails. With the flag on and eventInfo missing, neither
                // branch matches and the error toast is shown.
                val navigation = when {
                    configManager.isTicketDetailsRedesignEnabled() && eventInfo != null && eventDetails != null -> {
                        Navigation.TicketsBarcodeScreen.Version.V2(
                            eventInfo = eventInfo,
                            useAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )
                    }

                    !configManager.isTicketDetailsRedesignEnabled() && eventDetails != null -> {
                        Navigation.TicketsBarcodeScreen.Version.V1(
                            useAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )
                    }

                    else -> null
                }

                if (navigation != null) {
                    state.copy(navigation = Navigation.TicketsBarcodeScreen(navigation))
                } else toGenericErrorToast(state)
            }

            // The only branch with a side effect: it sends an analytics event and returns the
            // state unchanged.
            Intent.OnHelpButtonClick -> {
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        actionName = UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName,
                    )
                )
                state
            }

            is Intent.OnStartAssignFlowRequested -> {
                state.copy(
                    navigation = Navigation.StartAssignFlow(intent.assignEventData),
                )
            }

            is Intent.OnEditAssignFlowRequested -> {
                state.copy(
                    navigation = Navigation.EditAssignFlow(
                        eventData = intent.assignEventData,
                        editAssignData = intent.editAssignData,
                    ),
                )
            }

            // Navigation is one shot; clearing it stops the same destination from being opened
            // again on the next state.
            Intent.ConsumeNavigation -> {
                state.copy(navigation = null)
            }

            is Intent.CancelTransfer -> {
                val ticket =
                    state.legacyDataState.getOrNull()?.eventTickets?.firstOrNull { ticket ->
                        ticket.mTicketId == intent.ticketId
                    }

                // Unlike Sell and Transfer, eventId and source are taken from the matched ticket
                // itself, not from the event info. An unknown ticket id gives the error toast.
                val eventId = ticket?.mEventId
                val eventSource = ticket?.source
                val encodedOrderId = ticket?.mEncodedOrderId

                if (eventId != null && eventSource != null) {
                    val data = getCancelTransferDataUseCase(
                        eventId = eventId,
                        eventSource = eventSource,
                        encodedOrderId = encodedOrderId,
                        transferId = ticket.mTransferId,
                        refOrderId = ticket.mRefOrderId,
                        orderId = ticket.mOrderId,
                        isStreaming = ticket.mStreamingEvent,
                        sentCount = ticket.mTransferSentCount,
                        sellerId = ticket.mUniqueId,
                        sourceEventId = ticket.mEventId,
                        isGlobal = ticket.isGlobal
                    )

                    // The cancel data goes into an alert. Nothing else changes until the alert is
                    // acted on or dismissed.
                    state.copy(alert = AlertState.CancelTransfer(data))
                } else {
                    toGenericErrorToast(state)
                }
            }

            Intent.EditAssign -> {
                val event = state.legacyDataState.getOrNull()

                if (event != null) {
                    val assignStatus = getAssignStatusUseCase(
                        eventInfo = event.eventInfo,
                        tickets = event.eventTickets,
                        eventDetails = event.eventDetails,
                    )
                    // Only an assign already in progress can be edited. New and Disabled both give
                    // the error toast.
                    when (assignStatus) {
                        is AssignStatus.Enabled.New,
                        AssignStatus.Disabled -> {
                            toGenericErrorToast(state)
                        }
                        is AssignStatus.Enabled.InProgress -> {
                            state.copy(
                                navigation = Navigation.EditAssignFlow(
                                    eventData = assignStatus.eventData,
                                    editAssignData = assignStatus.editAssignData,
                                ),
                            )
                        }
                    }
                } else toGenericErrorToast(state)
            }

            is Intent.OnOrderClickInSelector -> {
                // Choosing an order closes the selector and opens the child ticket sheet. The
                // sheet stays open until an order action or an MFA request sets the flag back to
                // false.
                state.copy(
                    showChildTicketSheet = true,
                    bottomSheetState = null,
                )
            }

            Intent.OnRefreshRequested -> {
                // Only eventState is reset. legacyDataState and any open sheet, alert or
                // navigation are kept.
                state.copy(eventState = ContentState.Loading)
            }

            Intent.OnDismissAlert -> {
                state.copy(alert = null)
            }

            // Showing the toast also hides the progress dialog, so a failed step that raised the
            // dialog does not leave it on screen.
            Intent.OnGenericErrorToastShown -> {
                state.copy(
                    showGenericErrorToast = false,
                    showProgressDialog = false,
                )
            }

            // Lets other parts of the screen raise the same generic error state the reducer uses.
            Intent.OnGenericErrorToastRequested -> {
                toGenericErrorToast(state)
            }

            is Intent.OnCancelListingClick -> {
                val info = state.legacyDataState.getOrNull()
                val eventTickets = info?.eventTickets
                val eventInfo = info?.eventInfo
                val source = eventInfo?.mSource

                val ticket = eventTickets?.firstOrNull { ticket ->
                    ticket.mTicketId == intent.ticketId
                }

                val eventId = ticket?.eventId
                val postingId = ticket?.mPosting?.postingId

                // postingId may be null here and is passed on to the flow type use case. Editing a
                // listing, by contrast, requires it.
                if (info != null && ticket != null && eventId != null && source != null) {
                    val type = getCancelListingFlowTypeUseCase(
                        eventId = eventId,
                        source = source,
                        postingId = postingId,
                    )

                    when (type) {
                        // The native flow raises an alert for the matched ticket; the web flow
                        // opens a web view instead.
                        ListingFlowType.Native -> {
                            state.copy(alert = AlertState.CancelListing(ticket))
                        }

                        is ListingFlowType.Web -> {
                            state.copy(navigation = Navigation.LegacyWebView(type.intent))
                        }
                    }
                } else {
                    toGenericErrorToast(state)
                }
            }

            is Intent.OnEditListingClick -> {
                val info = state.legacyDataState.getOrNull()
                val eventTickets = info?.eventTickets
                val eventInfo = info?.eventInfo
                val source = eventInfo?.mSource

                val ticket = eventTickets?.firstOrNull { ticket ->
                    ticket.mTicketId == intent.ticketId
                }

                val eventId = ticket?.eventId
                val postingId = ticket?.mPosting?.postingId

                // Editing needs a postingId, so a ticket without a posting gives the error toast.
                if (info != null && ticket != null && eventId != null && postingId != null && source != null) {
                    state.copy(
                        navigation = Navigation.LegacyWebView(
                            intent = legacyEditListingWebIntentUseCase(
                                eventId = eventId,
                                postingId = postingId,
                                source = source
                            )
                        )
                    )
                } else {
                    toGenericErrorToast(state)
                }
            }

            Intent.OnDismissProgressDialog -> {
                state.copy(showProgressDialog = false)
            }

            // Cleared again by OnDismissProgressDialog or when the error toast is shown.
            Intent.OnProgressDialogRequested -> {
                state.copy(showProgressDialog = true)
            }

            // Opens the assign flow learn more page in the web view.
            Intent.OpenFAQ -> {
                state.copy(
                    navigation = Navigation.LegacyWebView(
                        intent = getAssignFlowLearnMoreUrlUseCase()
                    ),
                )
            }

            // This does the same checks as Transfer in OnClickAction but never asks for the assign
            // status. So it always ends at the order selector, the unavailable sheet or the error
            // toast, and never back in an assign flow.
            Intent.OnAssignFlowNoAttending -> {
                val latestEvent = state.eventState.getOrNull()
                val actionBarState = latestEvent?.actionBarState
                val clientConfig = state.eventState.getOrNull()?.clientConfig

                val orderSelectorState = if (state.eventState is ContentState.Data) {
                    val event =
                        (state.eventState as ContentState.Data<EventUIItem>).value as EventUIItem
                    event.let { eventItem ->
                        val eventName = eventItem.eventInfo.name
                        val eventDate = eventItem.eventInfo.dateTime

                        val supportedOrders = eventItem.orders.filter { order ->
                            OrderAction.Transfer in order.supportedActions
                        }

                        state.copy(
                            bottomSheetState = BottomSheetState.OrderSelector(
                                eventName = eventName,
                                eventDateTime = eventDate,
                                orders = supportedOrders.map { order ->
                                    OrderSelectorUIItem(
                                        orderId = order.id,
                                        amountOfTickets = order.tickets.size,
                                        seatNumber = order.seatLocation,
                                        formattedOrderDate = formatPurchaseDateUseCase(order.purchaseDate),
                                    )
                                },
                                orderAction = OrderAction.Transfer,
                            ),
                        )
                    }
                } else {
                    toGenericErrorToast(state)
                }

                val transferSellUpgrade =
                    actionBarState as? FloatingActionBarState.TransferSellUpgrade

                if (transferSellUpgrade == null) {
                    toGenericErrorToast(state)
                } else if (!transferSellUpgrade.transfer.enabled) {
                    state.copy(
                        unavailableAlertSheet = UnavailableSheetState(
                            action = OrderAction.Transfer,
                            clientConfig = clientConfig,
                        ),
                    )
                } else {
                    orderSelectorState
                }
            }

            is Intent.OpenExternalView -> {
                // Uri.parse does not validate the string, so a malformed url still produces an
                // ACTION_VIEW intent.
                state.copy(
                    navigation = Navigation.LegacyWebView(
                        intent = android.content.Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse(intent.url)
                        ),
                    )
                )
            }
        }
    }
}
