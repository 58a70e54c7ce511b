package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

class OrdersViewModel(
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
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * Maps each intent to a follow-up intent that the base class dispatches next; returning null
     * ends the chain, and every intent not matched below does so.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.LoadEvent -> {
                val result = loadEventUseCase(
                    eventInfo = intent.eventInfo,
                    isNfcSupported = intent.isNfcSupported
                )
                // The event UI state and the legacy state are both built from the same result, so
                // on failure both carry the same error message.
                val eventState = when (result) {
                    is BaseResult.Success -> {
                        val event = result.value
                        val cmsData = loadCmsModulesUseCase(
                            event.id,
                            event.eventInfo.venueId,
                            event.eventInfo.artistId ?: "",
                            event.eventInfo.sourceType.name.lowercase()
                        )

                        val actionEligibilities = getEventActionEligibilitiesUseCase(event)
                        // Client config is only loaded for Archtics events
                        val clientConfig = if (event.eventInfo.sourceType == EventSourceType.ARCHTICS) {
                            // A failed config load yields null rather than an error, so the event
                            // still renders without client config.
                            getClientConfigUseCase().getOrNull()
                        } else null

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
                                actionEligibilities = actionEligibilities,
                                clientConfig = clientConfig,
                                useAlternateDependentMessaging = event.legacyEventData.eventDetails.useAlternateDependentMessaging,
                                spotifyTokenPromise = { callback ->
                                    getSpotifySearchToken(
                                        callbackContext = event,
                                        callback = callback
                                    )
                                }
                            )
                        )
                    }
                    is BaseResult.GenericError -> ContentState.Error(result.message)
                    is BaseResult.NetworkError -> ContentState.Error(result.message)
                    is BaseResult.SpecificError -> ContentState.Error(result.error.message)
                }
                // Keeps the raw legacy fields that the order-selector handling reads back later.
                val legacyDataState = when (result) {
                    is BaseResult.Success -> {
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

                Intent.EventLoaded(eventState = eventState, legacyDataState = legacyDataState)
            }

            Intent.OnRefreshRequested -> {
                // Refresh re-runs the load with the last event info and NFC flag; with no event
                // loaded yet there is nothing to reload, so an error toast is shown.
                state.currentEventInfo?.let {
                    Intent.LoadEvent(it.eventInfo, it.isNfcSupported)
                } ?: Intent.OnGenericErrorToastRequested
            }

            is Intent.OnOrderClickInSelector -> {
                val bottomSheet = state.bottomSheetState
                // Order clicks are only meaningful while the order selector sheet is open; any
                // other sheet state shows an error toast.
                if (bottomSheet is BottomSheetState.OrderSelector) {
                    val action = bottomSheet.action
                    val legacyTickets = state.legacyDataState.getOrNull()?.eventTickets
                    val selectedLegacyTicket = legacyTickets?.let { tickets ->
                        if (intent.orderId.isBlank()) tickets.firstOrNull() else tickets.find { it.mOrderId == intent.orderId }
                    }
                    val legacyInfo = state.legacyDataState.getOrNull()?.eventInfo
                    val eventId = legacyInfo?.mEventId
                    val source = legacyInfo?.mSource
                    val orderId = selectedLegacyTicket?.mEncodedOrderId
                    val uniqueId = selectedLegacyTicket?.mUniqueId

                    // Transfer type resolution needs the event id, the source, and at least one of
                    // the encoded order id or unique id.
                    if (eventId == null || source == null || (orderId == null && uniqueId == null)) {
                        Intent.OnGenericErrorToastRequested
                    } else {
                        val transferType = getTransferFlowTypeUseCase(
                            eventId = eventId,
                            sourceTag = source,
                            isGlobal = legacyInfo.isGlobal,
                            orderId = orderId,
                            uniqueId = uniqueId
                        )
                        val sourceType = state.eventState.getOrNull()?.eventInfo?.sourceType?.toEventSource()
                        // An unknown source type counts as MFA disabled.
                        val isMfaEnabledForEvent = sourceType?.let { isMfaEnabledForEventUseCase(it) } ?: false
                        // A null member id skips the MFA gate entirely and proceeds directly.
                        val memberId = userInfoManager.updateAndGetMemberId()
                        // Carries the id as received, which may be blank, not the id of the
                        // resolved ticket.
                        val proceedIntent = Intent.OnProcessOrderClick(intent.orderId, action)

                        // A native transfer with MFA enabled needs a device verification token first
                        if (isMfaEnabledForEvent && action == OrderAction.Transfer && transferType == TransferFlowType.Native && memberId != null) {
                            // A null or empty device verification token means MFA must run first;
                            // the proceed intent travels with it so the click can resume after
                            // verification.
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
                // Resumes the intent held back for MFA; if none is pending this yields null and
                // nothing further happens.
                state.mfaPendingIntent
            }

            else -> null
        }
    }
}
