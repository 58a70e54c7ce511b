/*
 * Drives the barcode screen for one ticket. It reads ticket state from TmxTicketBarcodeModel and
 * pushes it to the attached view, which may be absent, so every view call is null-safe. start is
 * the entry point: it either shows the special-event layout or runs displayTicket. displayTicket
 * picks an identity-entry preview, a delayed notice, a secured-entry barcode or a delivery-type
 * message. updateTickets replaces the model's ticket and reruns only displayTicket. The wallet
 * buttons and wallet clicks share the same JWT and binding checks, and a signed ticket needs a
 * device-key lookup on the IO dispatcher.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.DeviceKey
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TmxTicketBarcodePresenter(
    private val model: TmxTicketBarcodeModel,
    private val configManager: ConfigManager,
    seatSuppressionLabels: SeatSupressionLabels,
    private val psdkBridge: PSDKBridge,
    private val addToWalletSheetProps: AddToWalletSheetProps
) : BasePresenter<TmxTicketBarcodeContract.View>(), TmxTicketBarcodeContract.Presenter,
    TicketsSdkKoinComponent {
    /**
     * Built on first access, which is the end of start. It receives the eventTicket the model
     * holds at that moment, so a ticket swapped in later by updateTickets is not passed to it.
     */
    private val seatSuppressionManager by lazy {
        createSeatSuppressionManager(
            this,
            seatSuppressionLabels
        )
    }

    /**
     * This and canDisplayGoogleWallet both need a non-empty JWT, and bindingRequired decides
     * between them. At most one of the two is ever true.
     */
    override fun canDisplaySaveToPhone(): Boolean = !model.androidWalletJwt.isNullOrEmpty() && !model.bindingRequired

    override fun canDisplayGoogleWallet(): Boolean = !model.androidWalletJwt.isNullOrEmpty() && model.bindingRequired
    override fun getEventId(): String? {
        return model.eventTicket.eventId
    }

    override fun getTicketId(): String? {
        return model.eventTicket.mTicketId
    }

    /**
     * The progress indicator is turned on before any content and off after it. The entry gate and
     * the seat-suppression views are shown in both branches.
     */
    override suspend fun start(isDeviceConnected: Boolean, applicationContext: Context) {
        val resources = applicationContext.resources
        view?.showProgress(true)
        // The special-event layout shows only section, row, seat and delivery. It skips the
        // heading, barcode, seat restrictions and customer data.
        if (model.isForTheSuperbowl) {
            view?.displaySuperBowlTicket(
                model.sectionInfo,
                model.rowInfo,
                model.seatInfo,
                model.delivery
            )
        } else {
            view?.displayTicketHeading(model.getTicketHeading(resources))
            displayTicket(isDeviceConnected, applicationContext)
            displaySeatData(model.getSeatData(resources))
            displayCustomerData(model.customerData)
        }
        view?.showProgress(false)
        if(model.entryGate.isNotEmpty()) view?.displayEntryGate(model.entryGate)
        view?.displaySeatSupressionViews(seatSuppressionManager.invoke())
    }

    private fun createSeatSuppressionManager(
        tmxTicketBarcodePresenter: TmxTicketBarcodePresenter,
        seatSuppressionLabels: SeatSupressionLabels
    ): SeatSupressionManager {
        return SeatSupressionManager(
            tmxTicketBarcodePresenter.configManager,
            tmxTicketBarcodePresenter.model.eventTicket,
            seatSuppressionLabels
        )
    }

    private suspend fun displayTicket(
        isDeviceConnected: Boolean,
        applicationContext: Context
    ) {
        val eventTicket = model.eventTicket
        val assign = model.assign

        // Identity-entry tickets always get a preview, whatever their delivery type or render
        // status.
        if (eventTicket.isIdentityEntry) {
            val resources: Resources = applicationContext.resources
            val ticketPreview = createTicketPreview(assign, eventTicket, resources)
            view?.displayAssignTicket(ticketPreview, getBarcodeUrl())
        } else if (model.deliveryServiceType == null || "NONE".equals(
                model.deliveryServiceType,
                ignoreCase = true
            ) || "UNKNOWN".equals(model.deliveryServiceType, ignoreCase = true)
        ) {
            if (model.isTicketDelayed) {
                view?.displayDelayedTicket()
            } else {
                // A null renderStatus shows nothing at all.
                if (model.renderStatus != null) {
                    // Besides available tickets, only unavailable ones shown offline with some barcode data are displayed
                    if (!model.renderStatus.equals("AVAILABLE", ignoreCase = true)) {
                        // A status other than AVAILABLE continues only if it is "NOT AVAILABLE"
                        // and the device is offline. For example, NOT AVAILABLE with
                        // isDeviceConnected true returns here. Because updateTickets always passes
                        // true, it never shows such a ticket.
                        if (!model.renderStatus.equals("NOT AVAILABLE", ignoreCase = true) || isDeviceConnected) {
                            return
                        }
                        // An offline NOT AVAILABLE ticket needs either a barcode number or a
                        // barcode URL. With an empty number and a URL present, it still reaches
                        // handleTicketDisplay.
                        if (model.appropriateBarcodeNumber == null || model.appropriateBarcodeNumber.isEmpty()) {
                            if (model.barcodeUrl == null || model.barcodeUrl.isEmpty()) {
                                /*no barcode no ticket*/
                                return
                            }
                        }
                    }

                    handleTicketDisplay(applicationContext)
                }
            }
        } else {
            view?.displayDeliverableTicket(model.deliveryServiceType, false)
        }
    }

    private fun getBarcodeUrl(): String? {
        return model.eventTicket.identityEntryInfoUrl
    }

    /**
     * Picks one of three outcomes. With assign data plus both ids, it builds a full assign
     * preview. With only both ids, it builds a delivery-status preview. If either id is null, it
     * returns an empty preview.
     */
    private fun createTicketPreview(assign: AssignSecureTicket?, eventTicket: TmxEventTicketsResponseBody.EventTicket, resources: Resources): TicketPreviewUI {
        val ticketId = eventTicket.mTicketId
        val eventId = eventTicket.eventId
        return if (assign != null && ticketId != null && eventId != null) {
            /*Assign ticket*/
            val assignTicketData = assign.mapToData(
                ticketId = ticketId,
                eventId = eventId,
                currentUser = psdkBridge.getCurrentUser()
            )
            // alternateDependentMessage chooses the guest wording over the dependant wording. The
            // first character is then uppercased using the default locale.
            val titleText: String = if (model.alternateDependentMessage) {
                resources.getString(R.string.tickets_assign_guest_generic)
            } else {
                resources.getString(R.string.tickets_assign_dependant_generic)
            }.replaceFirstChar { it.uppercase(Locale.getDefault()) }
            val orderNumber = eventTicket.mOrderId
            assignTicketData.mapToUI(
                orderNumber,
                psdkBridge,
                null,
                true,
                resources,
                eventTicket.delivery?.deliveryDate,
                eventTicket.isInDelayedStatus,
                titleText
            )
        } else if (ticketId != null && eventId != null) {
            createTicketPreviewUIWithoutAssign(eventTicket, resources)
        } else {
            TicketPreviewUI(null, "", null, null)
        }
    }

    private fun createTicketPreviewUIWithoutAssign(eventTicket: TmxEventTicketsResponseBody.EventTicket, resources: Resources) =
        eventTicket.run {
            val delivery = this.delivery
            val potentialDeliveryDate = delivery?.deliveryDate
            // The subtitle depends on the ticket state. A delayed ticket with a delivery date gets
            // the delayed subtitle with the date formatted by psdkBridge. A delayed ticket without
            // a date gets the not-ready title. Any other ticket gets an empty string, not null,
            // because buildString always returns a string.
            val deliveryDeliveredInformation: String? = buildString {
                if (this@run.isInDelayedStatus) {
                    if (!potentialDeliveryDate.isNullOrEmpty()) {
                        append(
                            resources.getString(
                                R.string.tickets_delayed_subtitle,
                                psdkBridge.formatDateTimeToGivenPattern(
                                    resources.getString(R.string.tickets_assign_subtitle_date_format_pattern),
                                    potentialDeliveryDate
                                )
                            )
                        )
                    } else {
                        append(resources.getString(R.string.tickets_tickets_not_ready_title))
                    }
                }
            }

            TicketPreviewUI(
                null,
                "",
                deliveryDeliveredInformation,
                if (mOrderId.isNullOrEmpty()) null else mOrderId,
                "",
                null,
                null,
                null
            )
        }

    /**
     * Each customer field is shown only when present, so a missing reference number or display
     * name leaves that view untouched.
     */
    private fun displayCustomerData(customerData: TMXCustomerData?) {
        if (customerData != null) {
            if (null != customerData.customerReferenceNumber) {
                view?.displayCustomerReferenceNumber(customerData.customerReferenceNumber)
            }
            if (null != customerData.customerDisplayName) {
                view?.displayCustomerName(customerData.customerDisplayName.displayName)
            }
        }
    }

    private fun displaySeatData(seatData: TMXSeatData?) {
        if (seatData != null) {
            if (null != seatData.seatRestrictions) {
                view?.displaySeatRestrictions(seatData.seatRestrictions)
            }
        }
    }

    /**
     * The ticket is swapped before it is redisplayed, and the device is treated as connected.
     * Heading, seat, customer and suppression views are not refreshed.
     */
    override suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket, context: Context) {
        model.eventTicket = eventTicket
        displayTicket(true, context)
    }

    override fun startAssignFlow() {
        // The assign flow starts only when the wallet sheet props list at least one available
        // ticket. A null or empty list does nothing.
        if (!addToWalletSheetProps.availableTickets.isNullOrEmpty()) {
            view?.startAssign()
        }
    }

    override fun handleLiveNationColorization() {
        val wayFinding = model.hostV3Branding?.wayFinding
        // Colors are applied only when the view reports support and the branding has both
        // wayFinding and colors. Only the active variant of each color is passed, and any of the
        // three may be null.
        if (view?.isAppSupportingColorization() == true && wayFinding != null) {
            wayFinding.colors?.let {
                view?.applyLiveNationColorization(
                    it.background?.active,
                    it.label?.active,
                    it.foreground?.active
                )
            }
        }
    }

    /**
     * Returns false if regular flow should be used
     */
    private fun handleAddToWalletClick(): Boolean {
        // The wallet sheet takes over only when all three hold: assign messaging is not disabled,
        // assign is enabled, and this ticket's assign marks the user as sender. A null assign
        // counts as not sender.
        if (!addToWalletSheetProps.disableAddToWalletAssignMessaging
            && addToWalletSheetProps.isAssignEnabled
            && model.eventTicket.assign?.isSender == true
        ) {
            view?.presentAddingToWalletSheet()
            return true
        }

        return false
    }

    override fun saveToAndroidPayClicked() {
        if (!handleAddToWalletClick()) {
            view?.displayAndroidPay(model.saveToAndroidPayUrl, model.eventTicket.mEventId)
        }
    }

    override fun saveToGoogleWalletClicked() {
        if (!handleAddToWalletClick()) {
            view?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
        }
    }

    override fun addAllTicketsToWallet() {
        if (canDisplayGoogleWallet()) {
            view?.displayGoogleWallet(model.saveToAndroidPayUrl, model.eventTicket)
        } else if (canDisplaySaveToPhone()) {
            view?.displayAndroidPay(model.saveToAndroidPayUrl, model.eventTicket.mEventId)
        }
    }

    private suspend fun handleTicketDisplay(
        applicationContext: Context
    ) {
        // If the barcode is empty, a wallet JWT exists, and segmentType is exactly one of the four
        // listed values (a case-sensitive match), the secured-entry view gets no barcode and the
        // default RetVersion. Otherwise it gets the best barcode number, a third-party flag and a
        // RetVersion that may need a suspend lookup.
        val connective = model.barcode
        val column = model.androidWalletJwt
        val isEmpty = connective.isNullOrEmpty()
        val isEmpty2 = column.isNullOrEmpty()
        if (isEmpty && !isEmpty2 && (model.segmentType == "NFC_ROTATING_SYMBOLOGY" || model.segmentType == "NFC" || model.segmentType == "ROTATING_SYMBOLOGY" || model.segmentType == "BARCODE")) {
            view?.displaySecuredEntryView(null, false, RetVersion.Default)
        } else {
            view?.displaySecuredEntryView(
                model.appropriateBarcodeNumber,
                model.ticketSource == EventSource.THIRD_PARTY,
                getRetVersion(applicationContext)
            )
        }
        view?.displaySaveToPhoneButton(canDisplaySaveToPhone())
        view?.displayGoogleWalletButton(canDisplayGoogleWallet())
        // Any segment type other than BARCODE (ignoring case), including null, blocks screen
        // capture.
        if (!"BARCODE".equals(model.segmentType, ignoreCase = true)) {
            view?.disableScreenCapture()
        }
    }

    /**
     * A null retVersion falls through to Default, because let runs even on null. SIGNED needs
     * authentication, an auth source and an event id. If any is missing, or the device-key lookup
     * fails or finds no key, the result is Encrypted. A found key yields SignedAndEncrypted with
     * its id and algorithm name.
     */
    private suspend fun getRetVersion(applicationContext: Context): RetVersion =
        model.eventTicket.delivery?.retVersion.let { retVersion ->
            when (retVersion) {
                TmxEventTicketsResponseBody.Delivery.RetVersion.SIGNED -> {
                    val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
                    val ticketSource = model.ticketSource?.let { toAuthSource(it) }
                    val eventId = getEventId()

                    if (tmAuthentication != null && ticketSource != null && eventId != null) {
                        // The device-key lookup runs on the IO dispatcher, and its result comes
                        // back to the caller's context.
                        withContext(Dispatchers.IO) {
                            when (val result = tmAuthentication.findDeviceKey(applicationContext, ticketSource, applicationContext.packageName)) {
                                is BaseResult.Success -> result.value?.let { key ->
                                    RetVersion.SignedAndEncrypted(DeviceKey(key.deviceKeyId, key.signatureAlgorithmName.algorithmName))
                                } ?: RetVersion.Encrypted
                                is BaseResult.GenericError, is BaseResult.NetworkError, is BaseResult.SpecificError -> RetVersion.Encrypted
                            }
                        }
                    } else RetVersion.Encrypted
                }
                // SUPPRESSED maps directly to the SDK's Suppressed version without any lookup.
                TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED -> RetVersion.Suppressed
                else -> RetVersion.Default
            }
        }
}
