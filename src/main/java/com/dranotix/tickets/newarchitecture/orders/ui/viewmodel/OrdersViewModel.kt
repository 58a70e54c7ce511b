/*
 * Holds the state of an orders screen for one event and turns user intents into new immutable
 * State copies. The suspending process step loads the event, builds both a UI model (eventState)
 * and the raw legacy models (legacyDataState), and runs the MFA check before a transfer; it
 * returns a follow-up intent or null. The synchronous reduce step maps every intent to a State
 * copy that sets a bottom sheet, alert, one-shot navigation target or the generic error toast
 * flag. Most action handlers read ids from legacyDataState, so they end in the error toast until
 * an EventLoaded with data has been reduced. MFA uses shared state: OnMfaRequired stores a pending
 * intent, OnMfaSuccess returns it from process and clears it in reduce.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.net.Uri
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.ListingFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody

/**
 * Every use case the screen calls comes in through the constructor. The initial State() has
 * eventState and legacyDataState both at Loading, so most actions sent before the first successful
 * load end in the generic error toast.
 */
class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val loadEventUseCase: LoadEventUseCase,
    private val getTicketTitleUseCase: GetTicketTitleUseCase,
    private val getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
    private val getHideViewTicketsUseCase: GetHideViewTicketsUseCase,
    private val getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    private val getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    private val getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    private val getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    private val getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    private val configManager: ConfigManager,
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    private val getOrderActionEligibilitiesUseCase: GetOrderActionEligibilitiesUseCase,
    private val legacyEditListingWebIntentUseCase: LegacyEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>(State()) {

    // Runs the suspending work for an intent and returns the intent to follow with, or null. Only
    // LoadEvent, OnRefreshRequested, OnOrderClickInSelector and OnMfaSuccess do anything here; the
    // else branch yields null for every other intent.
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.LoadEvent -> {
                // One load result feeds both the UI event state and the legacy data state built
                // below, so the two cannot disagree on success versus failure.
                val result = loadEventUseCase(
                    eventInfo = intent.eventInfo,
                    isNfcSupported = intent.isNfcSupported
                )
                // Success becomes ContentState.Data, and each of the three failure kinds becomes
                // ContentState.Error with its message. A SpecificError takes the message from its
                // nested error object.
                val eventState = when (result) {
                    is BaseResult.Success -> {
                        val event = result.value
                        // CMS modules are keyed by event id, venue id, artist id (an empty string
                        // when there is none) and the lowercased enum name of the source type; for
                        // example EventSourceType.ARCHTICS is sent as "archtics".
                        val cmsData = loadCmsModulesUseCase(
                            event.id,
                            event.eventInfo.venueId,
                            event.eventInfo.artistId ?: "",
                            event.eventInfo.sourceType.name.lowercase()
                        )

                        // Event-level eligibilities are computed once here. Per-order
                        // eligibilities are resolved later through the lambda passed into
                        // toEventUIItem.
                        val actionEligibilities = getEventActionEligibilitiesUseCase(event)
                        // Client config is only loaded for Archtics events
                        val clientConfig = if (event.eventInfo.sourceType == EventSourceType.ARCHTICS) {
                            // A failed client config load becomes null through getOrNull, the same
                            // value a non-Archtics event gets, so later code cannot tell the two
                            // apart.
                            getClientConfigUseCase().getOrNull()
                        } else null

                        // All formatting and URL use cases are handed to the mapper rather than
                        // applied here. The getOrderActionEligibilities lambda captures this
                        // event, so each order is checked against the event's source type through
                        // the companion helper.
                        ContentState.Data(
                            value = event.toEventUIItem(
                                formatEventDateUseCase = formatEventDateUseCase,
                                getTicketTitleUseCase = getTicketTitleUseCase,
                                getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
                                getTicketInfoUseCase = getTicketInfoUseCase,
                                getHideViewTicketsUseCase = getHideViewTicketsUseCase,
                                getInvoiceDetailsUrlUseCase = getInvoiceDetailsUrlUseCase,
                                getReceiptDetailsUrlUseCase = getReceiptDetailsUrlUseCase,
                                getOrderDetailsUrlUseCase = getOrderDetailsUrlUseCase,
                                getVenueSuppressionUseCase = getVenueSuppressionUseCase,
                                getExtrasEnabledUseCase = getExtrasEnabledUseCase,
                                cmsModules = cmsData,
                                eventActionEligibilities = actionEligibilities,
                                clientConfig = clientConfig,
                                useAlternateDependentMessaging = event.legacyEventData.eventDetails.useAlternateDependentMessaging,
                                getOrderActionEligibilities = { processOrderActionEligibilities(this@OrdersViewModel, event, it) }
                            )
                        )
                    }
                    is BaseResult.GenericError -> ContentState.Error(result.message)
                    is BaseResult.NetworkError -> ContentState.Error(result.message)
                    is BaseResult.SpecificError -> ContentState.Error(result.error.message)
                }
                // Built from the same result as eventState. On failure it carries the same
                // message, so both states turn to Error together.
                val legacyDataState = when (result) {
                    is BaseResult.Success -> {
                        // Only the legacy part of the loaded event is kept here; reduce reads
                        // ticket, order and posting ids from it for resale, transfer, listing and
                        // assign actions.
                        val data = result.value.legacyEventData
                        ContentState.Data(
                            LegacyDataState(
                                eventInfo = data.eventInfo,
                                eventTickets = data.eventTickets,
                                transferableTickets = data.transferableTickets,
                                eventDetails = data.eventDetails
                            )
                        )
                    }
                    is BaseResult.GenericError -> ContentState.Error(result.message)
                    is BaseResult.NetworkError -> ContentState.Error(result.message)
                    is BaseResult.SpecificError -> ContentState.Error(result.error.message)
                }

                // Both states travel in one EventLoaded intent, so reduce replaces them in a
                // single copy.
                Intent.EventLoaded(event = eventState, legacyData = legacyDataState)
            }

            // Reuses the arguments remembered by the last LoadEvent reduce. If no load has ever
            // been reduced, currentEventInfo is null and the user gets the error toast instead of
            // a reload.
            Intent.OnRefreshRequested -> {
                state.currentEventInfo?.let {
                    Intent.LoadEvent(it.eventInfo, it.isNfcSupported)
                } ?: Intent.OnGenericErrorToastRequested
            }

            is Intent.OnOrderClickInSelector -> {
                // Acts only while the order selector sheet is open, since its action decides which
                // flow continues. The reduce branch for this intent clears bottomSheetState, so
                // this check depends on process seeing the state from before that reduction; seen
                // after it, every selection would end in the error toast.
                val bottomSheet = state.bottomSheetState
                if (bottomSheet is BottomSheetState.OrderSelector) {
                    val action = bottomSheet.action
                    // A blank order id picks the first legacy ticket; otherwise the ticket is
                    // matched by mOrderId. No match gives null, which leaves both encoded ids null
                    // below.
                    val legacyTickets = state.legacyDataState.getOrNull()?.eventTickets
                    val selectedLegacyTicket = legacyTickets?.let { tickets ->
                        if (intent.orderId.isBlank()) tickets.firstOrNull() else tickets.find { it.mOrderId == intent.orderId }
                    }
                    val legacyInfo = state.legacyDataState.getOrNull()?.eventInfo
                    val eventId = legacyInfo?.mEventId
                    val source = legacyInfo?.mSource
                    val orderId = selectedLegacyTicket?.mEncodedOrderId
                    val uniqueId = selectedLegacyTicket?.mUniqueId

                    // Needs the event id, its source, and at least one of the encoded order id or
                    // unique id; for example a selection whose order id matches no ticket has
                    // neither id and yields the error toast.
                    if (eventId == null || source == null || (orderId == null && uniqueId == null)) {
                        Intent.OnGenericErrorToastRequested
                    } else {
                        // The flow type is computed here only to decide whether MFA applies. The
                        // OnProcessOrderClick reduce computes it again to choose between the
                        // native sheet and the web view.
                        val transferType = getTransferFlowTypeUseCase(
                            eventId = eventId,
                            eventSource = source,
                            isGlobalEvent = legacyInfo.isGlobal,
                            encodedOrderId = orderId,
                            uniqueOrderId = uniqueId
                        )
                        // The source type comes from the UI event state. When that state holds no
                        // data, the source is null and MFA counts as disabled.
                        val sourceType = state.eventState.getOrNull()?.eventInfo?.sourceType?.toEventSource()
                        val isMfaEnabledForEvent = sourceType?.let { isMfaEnabledForEventUseCase(it) } ?: false
                        // A null member id skips the MFA check entirely, so the transfer proceeds
                        // without a token lookup.
                        val memberId = userInfoManager.updateAndGetMemberId()
                        // Carries the order id exactly as the selector sent it, possibly blank,
                        // together with the action stored in the open selector sheet.
                        val proceedIntent = Intent.OnProcessOrderClick(intent.orderId, action)

                        // A native transfer with MFA enabled needs a device verification token first
                        if (isMfaEnabledForEvent && action == OrderAction.Transfer && transferType == TransferFlowType.Native && memberId != null) {
                            // A missing or empty device verification token sends the user to MFA
                            // and parks proceedIntent. For example, with MFA on, a Native
                            // transfer, member id present and no stored token, the result is
                            // OnMfaRequired; once OnMfaSuccess arrives, process returns the parked
                            // OnProcessOrderClick.
                            if (mfaTokenVerifier.getDVT(memberId).isNullOrEmpty()) {
                                Intent.OnMfaRequired(memberId, proceedIntent)
                            } else {
                                proceedIntent
                            }
                        } else {
                            proceedIntent
                        }
                    }
                } else {
                    Intent.OnGenericErrorToastRequested
                }
            }

            is Intent.OnMfaSuccess -> {
                // Returns whatever OnMfaRequired stored, which may be null; in that case nothing
                // follows. The reduce branch for OnMfaSuccess clears the field.
                state.mfaPendingIntent
            }

            else -> null
        }
    }

    /**
     * Every intent maps to a new State through copy. A missing or invalid precondition returns
     * state.toGenericErrorToast() rather than throwing.
     */
    override fun reduce(state: State, intent: Intent): State {
        // reduce does not suspend, so every use case it calls (resale, upgrade, transfer flow,
        // assign status and others) runs synchronously inside this mapping.
        return when (intent) {
            is Intent.LoadEvent -> {
                // Only eventState goes back to Loading. legacyDataState keeps the previous event's
                // data until EventLoaded replaces it, so legacy-based actions during a reload
                // still resolve against the old data.
                state.copy(
                    eventState = ContentState.Loading,
                    currentEventInfo = EventInfoState(
                        eventInfo = intent.eventInfo,
                        isNfcSupported = intent.isNfcSupported,
                    ),
                )
            }

            is Intent.OpenOrderDetailsSheet -> {
                // Looks up the order among the UI orders by id; no loaded event or no matching id
                // both lead to the error toast.
                val orderUIItem = state.eventState.getOrNull()?.orders?.find { order ->
                    order.id == intent.id
                }

                if (orderUIItem != null) {
                    // The order number is shown only when the order's showOrderId flag allows it,
                    // otherwise it is null. The URLs are copied straight from the UI item.
                    state.copy(
                        bottomSheetState = BottomSheetState.OrderDetails(
                            orderNumber = if (orderUIItem.showOrderId) orderUIItem.id else null,
                            purchaseDate = formatEventDateUseCase(orderUIItem.purchaseDate),
                            receiptUrl = orderUIItem.receiptUrl,
                            invoiceUrl = orderUIItem.invoiceUrl,
                            orderUrl = orderUIItem.orderUrl,
                        )
                    )
                } else {
                    state.toGenericErrorToast()
                }
            }

            // Closes only the bottom sheet; the unavailable-action sheet and alerts have their own
            // dismiss intents.
            Intent.DismissSheet -> state.copy(
                bottomSheetState = null,
            )

            // Clears the one-shot navigation target, the same way ConsumeNavigation does further
            // down.
            Intent.ResetNavigation -> state.copy(navigation = null)

            is Intent.EventLoaded -> state.copy(
                eventState = intent.event,
                legacyDataState = intent.legacyData,
            )

            is Intent.OpenWebpage -> state.copy(
                bottomSheetState = null,
                webViewUrl = intent.url,
            )

            // Clears only the URL; the bottom sheet was already closed when OpenWebpage set it.
            Intent.DismissWebpage -> state.copy(webViewUrl = null)

            // Clears the unavailable-action sheet set by OnClickAction or OnAssignFlowNoAttending,
            // leaving any bottom sheet untouched.
            Intent.DismissUnavailableActionSheet -> state.copy(unavailableSheetState = null)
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
                // The first legacy ticket whose mOrderId equals the requested id. It is null when
                // legacy data is missing or nothing matches, for example with a blank id, and then
                // the encoded ids passed on below are null too.
                val clickedTicket =
                    state.legacyDataState.getOrNull()?.eventTickets?.firstOrNull {
                        it.mOrderId == intent.orderId
                    }
                // The chosen State is copied once more with showChildTicketSheet set to false.
                // Every branch, error toast included, therefore hides the child ticket sheet that
                // OnOrderClickInSelector opened.
                when (intent.orderAction) {
                    // Resale needs the event id and source from the legacy event info. It passes
                    // the raw order id together with the possibly null encoded order id and unique
                    // id.
                    OrderAction.Sell -> {
                        val latestEventInfo = state.legacyDataState.getOrNull()?.eventInfo
                        val eventId = latestEventInfo?.mEventId
                        val source = latestEventInfo?.mSource
                        val encodedOrderId = clickedTicket?.mEncodedOrderId
                        val encodedSellerId = clickedTicket?.mUniqueId

                        if (eventId != null && source != null) {
                            state.copy(
                                bottomSheetState = null,
                                navigation = Navigation.LegacyWebView(
                                    getResaleWebIntentUseCase(
                                        eventId = eventId,
                                        orderId = intent.orderId,
                                        encodedOrderId = encodedOrderId,
                                        uniqueId = encodedSellerId,
                                        eventSource = source,
                                        isGlobalEvent = latestEventInfo.isGlobal
                                    )
                                )
                            )
                        } else {
                            state.toGenericErrorToast()
                        }
                    }

                    // Transfer picks between the native legacy sheet and a web intent, using the
                    // same flow-type use case and inputs as the MFA check in process.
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
                                isGlobalEvent = latestEventInfo.isGlobal,
                                encodedOrderId = encodedOrderId,
                                uniqueOrderId = encodedSellerId
                            )

                            when (flowType) {
                                // The native flow opens a sheet with only the transferable tickets
                                // and the event's bulk-transfer flag. The sheet stays open until
                                // OnDismissTransferFlow arrives.
                                TransferFlowType.Native -> {
                                    val data = state.legacyDataState.getOrNull()
                                    if (data != null) {
                                        state.copy(
                                            bottomSheetState = BottomSheetState.LegacyNativeTransferFlow(
                                                eventTickets = data.transferableTickets,
                                                isBulkTransferEnabled = data.eventInfo.bulkTransferEnabled,
                                            )
                                        )
                                    } else state.toGenericErrorToast()
                                }

                                is TransferFlowType.Web -> {
                                    // The web flow closes any sheet and hands the prepared Android
                                    // intent to navigation.
                                    state.copy(
                                        bottomSheetState = null,
                                        navigation = Navigation.LegacyWebView(flowType.intent),
                                    )
                                }
                            }
                        } else {
                            state.toGenericErrorToast()
                        }
                    }

                    // The upgrade use case may return null, which also ends in the error toast
                    // even when the event id and source are present.
                    OrderAction.Upgrade -> {
                        val latestEventInfo = state.legacyDataState.getOrNull()?.eventInfo
                        val eventId = latestEventInfo?.mEventId
                        val source = latestEventInfo?.mSource
                        val encodedOrderId = clickedTicket?.mEncodedOrderId

                        if (eventId != null && source != null) {
                            // This local intent is the Android intent returned by the use case; it
                            // shadows the screen intent for the rest of this branch.
                            val intent =
                                getUpgradesWebIntentUseCase(eventId, encodedOrderId, source)
                            if (intent != null) {
                                state.copy(
                                    bottomSheetState = null,
                                    navigation = Navigation.LegacyWebView(intent),
                                )
                            } else {
                                state.toGenericErrorToast()
                            }
                        } else {
                            state.toGenericErrorToast()
                        }
                    }

                    // Manage reached through the order selector has no per-order flow and gives
                    // the error toast. OnClickAction handles Manage directly, without the
                    // selector.
                    OrderAction.Manage -> {
                        state.toGenericErrorToast()
                    }
                }.copy(
                    showChildTicketSheet = false,
                )
            }

            // Closes the native transfer sheet; nothing else about the transfer is kept in state.
            Intent.OnDismissTransferFlow -> {
                state.copy(
                    bottomSheetState = null,
                )
            }

            is Intent.OnTransferCompleted -> {
                // The event name may be null when the UI event state holds no data. The recipient
                // phone is read through the nullable recipient.
                val sms = getTransferSmsDataUseCase(
                    eventName = state.eventState.getOrNull()?.eventInfo?.name,
                    transferUrl = intent.transferData.transferUrl,
                    note = intent.transferData.note,
                    recipientType = intent.transferData.transferType,
                    recipientPhone = intent.transferData.recipient?.phone,
                )

                // When the use case returns null, the current navigation target is kept unchanged
                // rather than cleared.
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
                // Hides the child ticket sheet, routes to the MFA screen for the member, and parks
                // the intent that OnMfaSuccess will resume.
                state.copy(
                    showChildTicketSheet = false,
                    navigation = Navigation.MfaScreen(memberId = intent.memberId),
                    mfaPendingIntent = intent.pendingIntent
                )
            }

            is Intent.OnClickAction -> {
                // Client config comes from the UI event and is null for non-Archtics events or
                // when its load failed; the unavailable sheet receives it as is.
                val latestEvent = state.eventState.getOrNull()
                val actionBarState = latestEvent?.actionBarState
                val clientConfig = state.eventState.getOrNull()?.clientConfig

                // Order selector shown when the action is available and needs no other screen
                val orderSelectorState = if (state.eventState is ContentState.Data) {
                    // The selector state is built before the action is examined, and only some
                    // branches use it. It lists only the orders that support the clicked action,
                    // so the list can be empty when none do.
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
                                eventDate = eventDate,
                                orders = supportedOrders.map { order ->
                                    OrderSelectorUIItem(
                                        id = order.id,
                                        ticketAmount = order.tickets.size,
                                        seatLocation = order.seatLocation,
                                        purchaseDate = formatPurchaseDateUseCase(order.purchaseDate),
                                    )
                                },
                                action = intent.action,
                            )
                        )
                    }
                } else {
                    state.toGenericErrorToast()
                }

                // Sell and Upgrade fall back to the unavailable sheet, Transfer may divert to an
                // assign flow, and Manage skips the selector and goes straight to a web view.
                when (intent.action) {
                    OrderAction.Sell -> {
                        // True only when the action bar is TransferSellUpgrade with sell enabled.
                        // Any other bar type, a missing event, or a disabled button shows the
                        // unavailable sheet.
                        val enabled =
                            (actionBarState as? FloatingActionBarState.TransferSellUpgrade)?.sell?.enabled

                        if (enabled == true) {
                            orderSelectorState
                        } else {
                            state.copy(
                                unavailableSheetState = UnavailableSheetState(
                                    action = intent.action,
                                    config = clientConfig,
                                ),
                            )
                        }
                    }

                    OrderAction.Transfer -> {
                        // Falls back to Disabled when legacy data is not loaded, which routes an
                        // enabled transfer to the plain order selector.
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

                        // Unlike Sell and Upgrade, a missing or different action bar type here
                        // ends in the error toast instead of the unavailable sheet.
                        if (transferSellUpgrade == null) {
                            state.toGenericErrorToast()
                        } else if (!transferSellUpgrade.transfer.enabled) {
                            state.copy(
                                unavailableSheetState = UnavailableSheetState(
                                    action = intent.action,
                                    config = clientConfig,
                                ),
                            )
                        } else {
                            // A new assign starts the assign flow, an assign in progress opens it
                            // for editing, and Disabled falls through to the order selector built
                            // above.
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

                    // Mirrors Sell, but checks the upgrade button of the TransferSellUpgrade bar.
                    OrderAction.Upgrade -> {
                        val enabled =
                            (actionBarState as? FloatingActionBarState.TransferSellUpgrade)?.upgrade?.enabled

                        if (enabled == true) {
                            orderSelectorState
                        } else {
                            state.copy(
                                unavailableSheetState = UnavailableSheetState(
                                    action = intent.action,
                                    config = clientConfig,
                                ),
                            )
                        }
                    }

                    // Needs the manage URL from the legacy event's ticket management data and a
                    // source from the UI event; missing either one gives the error toast.
                    OrderAction.Manage -> {
                        val manageTicketsUrl =
                            state.legacyDataState.getOrNull()?.eventInfo?.ticketManagement?.manageUrl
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
                            state.toGenericErrorToast()
                        }
                    }
                }
            }

            // Only clears the parked intent; the process branch for OnMfaSuccess is what returns
            // it to continue the flow.
            Intent.OnMfaSuccess -> state.copy(
                mfaPendingIntent = null
            )

            is Intent.OnViewTicketsClick -> {
                // Both values come from the same legacy data, so they are either both present or
                // both absent.
                val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                val eventDetails = state.legacyDataState.getOrNull()?.eventDetails

                // With the redesign flag on, V2 needs both eventInfo and eventDetails; with it
                // off, V1 needs only eventDetails. For example, flag on with legacy data missing
                // matches neither branch, navigation is null and the error toast is shown.
                val navigation = when {
                    configManager.isTicketDetailsRedesignEnabled() && eventInfo != null && eventDetails != null -> {
                        Navigation.TicketsBarcodeScreen.Version.V2(
                            eventInfo = eventInfo,
                            shouldUseAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )
                    }

                    !configManager.isTicketDetailsRedesignEnabled() && eventDetails != null -> {
                        Navigation.TicketsBarcodeScreen.Version.V1(
                            shouldUseAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )
                    }

                    else -> null
                }

                if (navigation != null) {
                    state.copy(navigation = Navigation.TicketsBarcodeScreen(navigation))
                } else state.toGenericErrorToast()
            }

            // Sends the help analytics event as a side effect of reducing and returns the state
            // unchanged.
            Intent.OnHelpButtonClick -> {
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        actionName = UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName,
                    )
                )
                state
            }

            is Intent.OnStartAssignFlowRequested -> {
                // The assign event data comes from the caller here, unlike the Transfer branch of
                // OnClickAction, which derives it from the assign status.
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

            // Clears the one-shot navigation target after the UI has acted on it.
            Intent.ConsumeNavigation -> {
                state.copy(navigation = null)
            }

            is Intent.CancelTransfer -> {
                // The ticket is matched by mTicketId. Event id and source come from the ticket
                // itself, not from the event info.
                val ticket =
                    state.legacyDataState.getOrNull()?.eventTickets?.firstOrNull { ticket ->
                        ticket.mTicketId == intent.ticketId
                    }

                val eventId = ticket?.mEventId
                val eventSource = ticket?.source
                val encodedOrderId = ticket?.mEncodedOrderId

                if (eventId != null && eventSource != null) {
                    // Every field of the cancel request is copied from the matched ticket; the
                    // encoded order id may be null and is passed through as it is.
                    val data = getCancelTransferDataUseCase(
                        eventId = eventId,
                        source = eventSource,
                        encodedOrderId = encodedOrderId,
                        transferId = ticket.mTransferId,
                        refOrderId = ticket.mRefOrderId,
                        orderId = ticket.mOrderId,
                        isStreamingEvent = ticket.mStreamingEvent,
                        transferQuantity = ticket.mTransferSentCount,
                        uniqueId = ticket.mUniqueId,
                        eventCode = ticket.mEventId,
                        isGlobal = ticket.isGlobal
                    )

                    // Opens a confirmation alert holding the prepared cancel data; OnDismissAlert
                    // clears it.
                    state.copy(alertState = AlertState.CancelTransfer(data))
                } else {
                    state.toGenericErrorToast()
                }
            }

            // Recomputes the assign status from legacy data; only an assign already in progress
            // can be edited.
            Intent.EditAssign -> {
                val event = state.legacyDataState.getOrNull()

                if (event != null) {
                    val assignStatus = getAssignStatusUseCase(
                        eventInfo = event.eventInfo,
                        tickets = event.eventTickets,
                        eventDetails = event.eventDetails,
                    )
                    when (assignStatus) {
                        is AssignStatus.Enabled.New,
                        AssignStatus.Disabled -> {
                            // A new or disabled assign has nothing to edit, so both lead to the
                            // error toast.
                            state.toGenericErrorToast()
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
                } else state.toGenericErrorToast()
            }

            is Intent.OnOrderClickInSelector -> {
                // Runs alongside the process branch of the same intent: the selector sheet closes,
                // the child ticket sheet shows, and the follow-up intent from process decides what
                // opens next.
                state.copy(
                    showChildTicketSheet = true,
                    bottomSheetState = null,
                )
            }

            // Sets the loading state at once; process returns LoadEvent from the remembered event
            // info, or the error toast when there is none.
            Intent.OnRefreshRequested -> {
                state.copy(eventState = ContentState.Loading)
            }

            Intent.OnDismissAlert -> {
                state.copy(alertState = null)
            }

            // Clears the toast flag and also hides the progress dialog, so a failure shown while a
            // dialog is up also ends that dialog.
            Intent.OnGenericErrorToastShown -> {
                state.copy(
                    shouldShowGenericErrorToast = false,
                    shouldShowDialogProgress = false,
                )
            }

            // Toasts requested by process land here, keeping every toast on the same flag.
            Intent.OnGenericErrorToastRequested -> {
                state.toGenericErrorToast()
            }

            is Intent.OnCancelListingClick -> {
                // Source comes from the event info, while the event id and posting id come from
                // the matched ticket. The posting id may be null and is still passed to the
                // flow-type use case.
                val info = state.legacyDataState.getOrNull()
                val eventTickets = info?.eventTickets
                val eventInfo = info?.eventInfo
                val source = eventInfo?.mSource

                val ticket = eventTickets?.firstOrNull { ticket ->
                    ticket.mTicketId == intent.ticketId
                }

                val eventId = ticket?.eventId
                val postingId = ticket?.mPosting?.postingId

                if (info != null && ticket != null && eventId != null && source != null) {
                    val type = getCancelListingFlowTypeUseCase(
                        eventId = eventId,
                        eventSource = source,
                        postingId = postingId,
                    )

                    // A native cancel asks for confirmation through an alert holding the ticket; a
                    // web cancel opens the returned intent.
                    when (type) {
                        ListingFlowType.Native -> {
                            state.copy(alertState = AlertState.CancelListing(ticket))
                        }

                        is ListingFlowType.Web -> {
                            state.copy(navigation = Navigation.LegacyWebView(type.intent))
                        }
                    }
                } else {
                    state.toGenericErrorToast()
                }
            }

            is Intent.OnEditListingClick -> {
                // Unlike cancel listing, editing requires a non-null posting id, since the web
                // intent is built from it.
                val info = state.legacyDataState.getOrNull()
                val eventTickets = info?.eventTickets
                val eventInfo = info?.eventInfo
                val source = eventInfo?.mSource

                val ticket = eventTickets?.firstOrNull { ticket ->
                    ticket.mTicketId == intent.ticketId
                }

                val eventId = ticket?.eventId
                val postingId = ticket?.mPosting?.postingId

                if (info != null && ticket != null && eventId != null && postingId != null && source != null) {
                    state.copy(
                        navigation = Navigation.LegacyWebView(
                            intent = legacyEditListingWebIntentUseCase(
                                eventId = eventId,
                                postingId = postingId,
                                eventSource = source
                            )
                        )
                    )
                } else {
                    state.toGenericErrorToast()
                }
            }

            // Hides the progress dialog; OnGenericErrorToastShown also hides it.
            Intent.OnDismissProgressDialog -> {
                state.copy(shouldShowDialogProgress = false)
            }

            // Shows the progress dialog; it stays up until OnDismissProgressDialog or
            // OnGenericErrorToastShown clears it.
            Intent.OnProgressDialogRequested -> {
                state.copy(shouldShowDialogProgress = true)
            }

            // Opens the assign learn-more page through the same LegacyWebView navigation as the
            // other web flows.
            Intent.OpenFAQ -> {
                state.copy(
                    navigation = Navigation.LegacyWebView(
                        intent = getAssignFlowLearnMoreUrlUseCase()
                    ),
                )
            }

            // Same rules as the Transfer branch of OnClickAction, but with the assign status check
            // skipped. With the transfer button enabled, the order selector for Transfer opens
            // even when an assign is new or in progress.
            Intent.OnAssignFlowNoAttending -> {
                val latestEvent = state.eventState.getOrNull()
                val actionBarState = latestEvent?.actionBarState
                val clientConfig = state.eventState.getOrNull()?.clientConfig

                // Lists only the orders that support Transfer, built before the action bar is
                // checked.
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
                                eventDate = eventDate,
                                orders = supportedOrders.map { order ->
                                    OrderSelectorUIItem(
                                        id = order.id,
                                        ticketAmount = order.tickets.size,
                                        seatLocation = order.seatLocation,
                                        purchaseDate = formatPurchaseDateUseCase(order.purchaseDate),
                                    )
                                },
                                action = OrderAction.Transfer,
                            ),
                        )
                    }
                } else {
                    state.toGenericErrorToast()
                }

                val transferSellUpgrade =
                    actionBarState as? FloatingActionBarState.TransferSellUpgrade

                // A missing TransferSellUpgrade bar gives the error toast, a disabled transfer
                // button gives the unavailable sheet, and otherwise the selector opens.
                if (transferSellUpgrade == null) {
                    state.toGenericErrorToast()
                } else if (!transferSellUpgrade.transfer.enabled) {
                    state.copy(
                        unavailableSheetState = UnavailableSheetState(
                            action = OrderAction.Transfer,
                            config = clientConfig,
                        ),
                    )
                } else {
                    orderSelectorState
                }
            }

            is Intent.OpenExternalView -> {
                // Wraps the URL in an ACTION_VIEW intent via Uri.parse and reuses LegacyWebView
                // navigation to launch it.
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

    // Intents handled by process and reduce. EventLoaded, OnMfaRequired and OnProcessOrderClick
    // are produced by process in this class, and reduce handles every subtype through its
    // exhaustive when.
    sealed class Intent : BaseIntent {
        /**
         * Its arguments are stored as currentEventInfo so a refresh can repeat the same load.
         */
        data class LoadEvent(
            val eventInfo: TmxEventListModel.EventInfo,
            val isNfcSupported: Boolean
        ) : Intent()

        /**
         * Carries both load outcomes so reduce can replace them in one step.
         */
        data class EventLoaded(
            val event: ContentState<EventUIItem>,
            val legacyData: ContentState<LegacyDataState>
        ) : Intent()

        data object OnGenericErrorToastRequested : Intent()
        data object OnGenericErrorToastShown : Intent()
        data object OnDismissProgressDialog : Intent()
        data object OnDismissAlert : Intent()
        data object ConsumeNavigation : Intent()
        data object EditAssign : Intent()
        data object OnAssignFlowNoAttending : Intent()
        data class OnEditAssignFlowRequested(
            val assignEventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Intent()

        data object OnDismissTransferFlow : Intent()
        data class OnEditListingClick(val ticketId: String) : Intent()
        data object DismissUnavailableActionSheet : Intent()
        data object DismissSheet : Intent()
        data object DismissWebpage : Intent()
        data class OnCancelListingClick(val ticketId: String) : Intent()
        data class OnClickAction(val action: OrderAction) : Intent()
        /**
         * A blank order id selects the first legacy ticket in the process step.
         */
        data class OnOrderClickInSelector(val orderId: String) : Intent()
        data object OnHelpButtonClick : Intent()
        /**
         * The pending intent is the one resumed after OnMfaSuccess; null means nothing follows.
         */
        data class OnMfaRequired(val memberId: String, val pendingIntent: Intent?) : Intent()
        data object OnMfaSuccess : Intent()

        data class CancelTransfer(val ticketId: String) : Intent()
        data object OnProgressDialogRequested : Intent()
        /**
         * The order id is matched against legacy ticket mOrderId values, and the action picks the
         * resale, transfer, upgrade or manage branch.
         */
        data class OnProcessOrderClick(
            val orderId: String,
            val orderAction: OrderAction,
        ) : Intent()

        data object OnRefreshRequested : Intent()

        data class OnStartAssignFlowRequested(val assignEventData: EventUI) : Intent()
        /**
         * reduce reads only transferData to build the SMS navigation.
         */
        data class OnTransferCompleted(
            val transferredTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val transferData: TmxInitiateTransferResponseBody,
        ) : Intent()

        data object OnViewTicketsClick : Intent()

        data class OpenDigitalTicketSheet(val type: Type) : Intent() {
            enum class Type {
                CREDIT_CARD,
                BOX_OFFICE,
                PRINT_AT_HOME,
                SENT_BY_MAIL,
            }
        }

        data class OpenExternalView(val url: String) : Intent()

        data object OpenFAQ : Intent()

        data class OpenFlashSeatsSheet(
            val type: Type,
            val appUrl: String,
            val visitCenterUrl: String,
        ) : Intent() {
            enum class Type {
                COMPLETED,
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenInstallmentsPaymentSheet(val installmentPlanManagementUrl: String) : Intent()

        data class OpenMobileTransferSheet(
            val type: Type,
            val url: String,
        ) : Intent() {
            enum class Type {
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenOrderDetailsSheet(val id: String) : Intent()

        data class OpenTrackingUPSSheet(
            val url: String,
            val trackingNumber: String,
        ) : Intent()
        data object ResetNavigation : Intent()

        data class OpenWebpage(val url: String) : Intent()

        data class OpenUPSDelayedSheet(val url: String) : Intent()
    }

    // Single immutable screen state. eventState and legacyDataState start at Loading, navigation
    // is a one-shot target cleared by ConsumeNavigation or ResetNavigation, and mfaPendingIntent
    // holds the intent to resume after MFA.
    data class State(
        val shouldShowLoadingOverlay: Boolean = false,
        val eventState: ContentState<EventUIItem> = ContentState.Loading,
        val bottomSheetState: BottomSheetState? = null,

        val unavailableSheetState: UnavailableSheetState? = null,


        val alertState: AlertState? = null,
        val webViewUrl: String? = null,
        val navigation: Navigation? = null,
        val mfaPendingIntent: Intent? = null,
        val shouldShowGenericErrorToast: Boolean = false,
        val legacyDataState: ContentState<LegacyDataState> = ContentState.Loading,
        val currentEventInfo: EventInfoState? = null,
        val shouldShowDialogProgress: Boolean = false,
        val showChildTicketSheet: Boolean = false
    ) : BaseState

    // Config is null for non-Archtics events or when the client config failed to load.
    data class UnavailableSheetState(
        val action: OrderAction,
        val config: ClientConfig? = null
    )

    // Confirmation alerts: one for cancelling a listing, holding the ticket, and one for
    // cancelling a transfer, holding the prepared request data.
    interface AlertState {
        data class CancelListing(val ticketInfo: TmxEventTicketsResponseBody.EventTicket) : AlertState

        data class CancelTransfer(val data: CancelTransferData) : AlertState
    }

    // At most one bottom sheet is shown at a time; each sheet-opening intent replaces the current
    // one.
    sealed class BottomSheetState {
        /**
         * Stores the action that opened it, so a selection in the process step knows which flow to
         * continue.
         */
        data class OrderSelector(
            val eventName: String,
            val eventDate: String?,
            val orders: List<OrderSelectorUIItem>,
            val action: OrderAction
        ) : BottomSheetState()

        /**
         * The order number is null when the order hides its id.
         */
        data class OrderDetails(
            val orderNumber: String?,
            val purchaseDate: String?,
            val receiptUrl: String?,
            val invoiceUrl: String?,
            val orderUrl: String?
        ) : BottomSheetState()

        /**
         * Holds only transferable tickets and the event's bulk-transfer flag.
         */
        data class LegacyNativeTransferFlow(
            val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val isBulkTransferEnabled: Boolean
        ) : BottomSheetState()

        data class FlashSeats(
            val type: Intent.OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String
        ): BottomSheetState()

        data class MobileTransfer(
            val type: Intent.OpenMobileTransferSheet.Type,
            val url: String
        ): BottomSheetState()

        data class InstallmentPayment(val installmentPlanManagementUrl: String) : BottomSheetState()

        data class TrackingUPS(val url: String, val trackingNumber: String) : BottomSheetState()

        data class DigitalTickets(
            val type: Intent.OpenDigitalTicketSheet.Type,
        ) : BottomSheetState()

        data class DelayedUPS(
            val url: String
        ) : BottomSheetState()
    }

    // Remembered from the last LoadEvent and reused by OnRefreshRequested.
    data class EventInfoState(
        val eventInfo: TmxEventListModel.EventInfo,
        val isNfcSupported: Boolean
    )

    // One-shot navigation targets; each stays in state until the UI consumes it.
    sealed interface Navigation {
        data class TicketsBarcodeScreen(
            val screenVersion: Version
        ) : Navigation {

            /**
             * V2 is chosen when the ticket details redesign flag is on and carries the legacy
             * event info; V1 is used when the flag is off.
             */
            sealed interface Version {

                data class V1(val shouldUseAlternateDependentMessaging: Boolean) : Version

                data class V2(
                    val eventInfo: TmxEventListModel.EventInfo,
                    val shouldUseAlternateDependentMessaging: Boolean
                ) : Version

            }
        }

        /**
         * Wraps a ready-made Android intent, whether from resale, transfer, upgrade, manage,
         * listing or FAQ use cases, or a plain ACTION_VIEW for external links.
         */
        data class LegacyWebView(val intent: android.content.Intent) : Navigation
        data class MfaScreen(val memberId: String) : Navigation
        data class SmsScreen(val phoneNumber: String, val message: String) : Navigation
        data class StartAssignFlow(val eventData: EventUI) : Navigation
        data class EditAssignFlow(
            val eventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Navigation
    }

    // The raw legacy models kept from the last successful load; most action handlers read their
    // ids from here.
    data class LegacyDataState(
        val eventInfo: TmxEventListModel.EventInfo,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val eventDetails: EventDetails
    )

    // Only raises the toast flag and keeps every other field, so a failed action leaves any open
    // sheet or alert as it was.
    private fun State.toGenericErrorToast(): State = copy(shouldShowGenericErrorToast = true)

    private companion object {
        /**
         * Takes the view model as a parameter so it can reach its private use case from the
         * companion. Each order is judged together with the event's source type.
         */
        fun processOrderActionEligibilities(
            model: OrdersViewModel,
            event: Event,
            order: Order,
        ): ActionEligibilities.Order =
            model.getOrderActionEligibilitiesUseCase.invoke(order, event.eventInfo.sourceType)
    }
}
