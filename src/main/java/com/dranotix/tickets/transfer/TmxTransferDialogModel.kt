/*
 * Holds the recipient details for a ticket transfer dialog and turns them into an
 * initiate-transfer request. The UI supplies details through setCountryCode, setEmailOrPhone and
 * setContactName. initiateTransfer then builds a JSON body from selectedTickets, queues the
 * request and suspends until the request listener answers. A successful answer is stored in
 * transferInitiateResponseBody together with the recipient, note and recipient type sent with the
 * request. HOST and MICROFLEX transfers may then poll until completion, while ARCHTICS transfers
 * fetch details that attach transfer ids to the transferring tickets, and the dialog listener
 * hears of the failure or the completion.
 */
package com.dranotix.tickets.transfer

import android.content.Context

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket as TmxEventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.transfer.InitiateTransferPostBody.ProductItem
import com.dranotix.tickets.transfer.InitiateTransferPostBody.TransferRecipient
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PhoneNumberHelper
import com.dranotix.tickets.util.TransferUrlUtils

import java.util.Locale
import java.util.regex.Pattern

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import com.google.gson.reflect.TypeToken

/**
 * The recipient and recipient type are set while the request is built and are copied into the
 * stored response when the answer arrives. Changing them, or the note, between the request and its
 * answer changes what the stored response reports.
 */
@Instrumented

class TmxTransferDialogModel(
    private val context: Context,
    private val emailPattern: Pattern,
    private val requestQueue: TmxNetworkRequestQueue,
    val eventTickets: List<TmxEventTicket>?,
    private val transferDetailsRepo: TmxTransferDetailsRepo,
    private val userInfoManager: UserInfoManager,
    private val factories: Factories = Factories(
        configManagerFactory = { ConfigManager.getInstance() },
        tokenManagerFactory = { TokenManager.getInstance() }
    ),
    private val mfaTokenVerifier: MFATokenVerifier = TicketsSdkKoinContext.getKoin().get()
) : TicketsSdkKoinComponent {

    // Supplies ConfigManager and TokenManager through functions, so callers can pass other
    // instances instead of the shared singletons.
    data class Factories(
        val configManagerFactory: () -> ConfigManager,
        val tokenManagerFactory: () -> TokenManager,
    )

    companion object {
        /**
         * setContactPhone only parses input longer than this, so a phone of 5 characters or fewer
         * leaves validPhoneNumber false and contactPhone unchanged.
         */
        private const val SMALLEST_PHONE_LENGTH: Int = 5
        private const val FORBIDDEN_ERROR_CODE: Int = 403
        /**
         * A 400 refreshes the backend token only when the error text contains "Unauthorized"; any
         * other 400 maps to GENERIC.
         */
        private const val UNAUTHORIZED_ERROR_CODE: Int = 400
        /**
         * Sent as the recipient email whenever contactEmail is null or empty, such as an SMS
         * transfer where no email was entered.
         */
        private const val DEFAULT_EMAIL: String = "noreply@mail.example"
    }

    // Resolved on first use, so the factory runs only when a request, a response or an error path
    // needs it.
    private val configManager: ConfigManager by lazy { factories.configManagerFactory() }
    private val tokenManager: TokenManager by lazy { factories.tokenManagerFactory() }
    // Resolved on the first poll; SYNCHRONIZED makes concurrent first accesses resolve it only
    // once.
    private val createTransferPollingUseCase: CreateTransferPollingUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CreateTransferPollingUseCase>()
    }

    // Set by initiateTransfer and used by every later callback, including transferDetailsListener
    // and pollUntilTransferCompletion; while it is null, those callbacks are dropped.
    private var tmxTransferDialogListener: TmxTransferDialogListener? = null
    // May span several orders, while transferringTickets keeps only the tickets that share the
    // first ticket's order key.
    var selectedTickets: List<TmxEventTicket>? = null

    // Filled by createTransferPostBody and cleared on error or by clearTransferringTickets;
    // processTransferDetailsResponse writes transfer ids into these ticket objects.
    var transferringTickets: List<TmxEventTicket>? = null
        private set

    var selectedGroupKey: String? = null
    var note: String? = null
    // True after a phone number parses, or after an email is set while no phone is stored.
    var validPhoneNumber: Boolean = false
        private set
    var contactEmail: String? = null
        private set
    var contactFirstName: String? = null
        private set
    var contactLastName: String? = null
        private set
    // Holds a country-prefixed number from setContactPhone, null after a failed parse, or empty
    // after resetContactDetails. createTransferPostBody reformats it for SMS and clears it for any
    // other recipient type.
    var contactPhone: String? = null
        private set
    // Built in createTransferPostBody and copied into the stored response by
    // handleTransferResponse.
    private var recipient: TransferRecipient? = null
    // Set by whichever of setContactEmail or setContactPhone ran last; createTransferPostBody
    // keeps contactPhone only for the SMS type.
    private var transferRecipientType: TransferRecipientType? = null

    // Chosen by setCountryCode, then replaced by setContactPhone with the option that matches the
    // parsed number's calling code.
    private var countryCode: CountryOption? = null

    var transferInitiateResponseBody: TmxInitiateTransferResponseBody? = null
        private set

    // Read from the first selected ticket on every access, so it is null while selectedTickets is
    // null or empty. It decides the transfer URL, the MFA flag and the follow-up step.
    val source: EventSource?
        get() = selectedTickets?.firstOrNull()?.source

    private fun applyCountryCode(
        phone: String,
        countryCodeOption: CountryOption
    ) {
        // The code's string resource text is followed directly by the digits, with no separator.
        contactPhone = "${context.getString(countryCodeOption.code)}${phone}"
    }

    // initiateTransfer awaits this token for the current member id before building the request,
    // whether or not MFA is enabled for the source.
    private suspend fun getDVT() = mfaTokenVerifier.getDVT(userInfoManager.memberId)

    // Default factory for initiateTransfer. Each of the four backends gets its backend data only
    // if some ticket in eventTickets, not selectedTickets, comes from that backend.
    private fun getNewInitiateTransferNetworkRequest(
        url: String,
        requestBody: String?,
        listener: TmxNetworkRequestListener,
        isMfaEnabled: Boolean,
        dvt: String?
    ): TmxNetworkRequest = InitiateTransferNetworkRequest(
        configManager = configManager,
        url = url,
        requestBody = requestBody,
        tmxNetworkRequestListener = listener,
        isMfaEnabled = isMfaEnabled,
        dvt = dvt,
        eventSource = source,
        hostData = makeBackendData(
            TMLoginApi.BackendName.HOST,
            eventTickets?.find { it.source == EventSource.HOST }?.source
        ),
        archticsData = makeBackendData(
            TMLoginApi.BackendName.ARCHTICS,
            eventTickets?.find { it.source == EventSource.ARCHTICS }?.source
        ),
        mfxData = makeBackendData(
            TMLoginApi.BackendName.MICROFLEX,
            eventTickets?.find { it.source == EventSource.MICROFLEX }?.source
        ),
        sportXRData = makeBackendData(
            TMLoginApi.BackendName.SPORTXR,
            eventTickets?.find { it.source == EventSource.SPORTXR }?.source
        ),
        globalUserId = userInfoManager.globalUserId
    )

    // Backend data is only attached when the user is signed in to that backend and the tickets come from it.
    private fun makeBackendData(
        backendName: TMLoginApi.BackendName,
        source: EventSource?
    ): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // An empty access token counts as not signed in for this check.
        return if (memberInfo != null && accessToken.isNotEmpty() && source?.toBackendName() == backendName)
            TmxNetworkRequest.BackendData(memberInfo, accessToken) else null
    }

    fun clearTransferringTickets() {
        transferringTickets = null
    }

    // Builds the body from the first ticket's source and order key. It returns null for an empty
    // list, and otherwise also sets transferringTickets, contactPhone and recipient.
    internal fun createTransferPostBody(tickets: List<TmxEventTicket>): String? {
        if (tickets.isEmpty()) return null

        val first = tickets.first()
        val backendId = first.orderToken
        val encodedOrderId = first.mEncodedOrderId

        // The key that ties tickets to the first ticket's order depends on the backend: order id
        // for HOST and SPORTXR, unique id for MICROFLEX, event id for ARCHTICS. Any other source
        // gives null.
        val backendOrderId = when (first.source) {
            EventSource.HOST, EventSource.SPORTXR -> first.mOrderId
            EventSource.MICROFLEX -> first.mUniqueId
            EventSource.ARCHTICS -> first.mEventId
            else -> null
        }

        // Only HOST and MICROFLEX send seat-level ids, taken from the tickets that match the key
        // while ignoring case; mapNotNull drops tickets that lack the id.
        val transferIdList = when (first.source) {
            EventSource.HOST -> tickets.filter {
                it.mOrderId.equals(
                    backendOrderId,
                    true
                )
            }.mapNotNull { it.mSeatTransferId }

            EventSource.MICROFLEX -> tickets.filter {
                it.mUniqueId.equals(
                    backendOrderId,
                    true
                )
            }.mapNotNull { it.mSeatId }

            else -> null
        }

        // Product items are left out here and sent in productItems. Only ARCHTICS filters by the
        // key, so for other sources every non-product ticket id is sent.
        val ticketIdList = when (first.source) {
            EventSource.ARCHTICS -> tickets.filter {
                it.mEventId.equals(backendOrderId, true) && !it.isProductItem
            }.mapNotNull { it.mTicketId }

            else -> tickets.filter {
                !it.isProductItem
            }.mapNotNull { it.mTicketId }
        }

        // With a null key, equals(null, true) matches only tickets whose own id is also null.
        transferringTickets = when (first.source) {
            EventSource.MICROFLEX -> tickets.filter { it.mUniqueId.equals(backendOrderId, true) }
            EventSource.ARCHTICS -> tickets.filter { it.mEventId.equals(backendOrderId, true) }
            else -> tickets.filter { it.mOrderId.equals(backendOrderId, true) }
        }

        // The stored phone is run through the helper only for an SMS recipient. Otherwise it is
        // cleared, so a number left over from an earlier entry is not sent with an email
        // recipient.
        contactPhone = when (transferRecipientType) {
            TransferRecipientType.RECIPIENT_TYPE_SMS -> contactPhone?.let {
                PhoneNumberHelper.validateAndFormatPhoneNumber(
                    it
                )
            }

            else -> null
        }

        // For an SMS transfer with no email entered, the recipient carries the trimmed names, the
        // default email and the formatted phone.
        recipient = TransferRecipient(
            firstName = contactFirstName,
            lastName = contactLastName,
            email = if (contactEmail.isNullOrEmpty()) DEFAULT_EMAIL else contactEmail,
            phone = contactPhone
        )

        // The filter checks all three ids, and the !! assertions in the map below rely on it.
        val productItems = tickets.filter {
            it.isProductItem
                    && it.mTicketId != null
                    && it.productId != null
                    && it.variantSKU != null
        }.map {
            ProductItem(
                id = it.mTicketId!!,
                productId = it.productId!!,
                variantSku = it.variantSKU!!
            )
        }

        // eventId falls back to the unique id when the event id is null or empty. transferAll is
        // true for ARCHTICS and MICROFLEX and null for other sources.
        val body = InitiateTransferPostBody(
            eventId = first.mEventId.takeIf { !it.isNullOrEmpty() } ?: first.mUniqueId,
            orderToken = backendId,
            encodedOrderId = encodedOrderId,
            seatTransferIds = transferIdList?.toMutableList(),
            ticketIds = ticketIdList?.toMutableList(),
            isDisplayPrice = if (first.source == EventSource.ARCHTICS || first.source == EventSource.MICROFLEX)
                true else null,
            productItems = productItems.toMutableList(),
            note = note,
            recipient = recipient,
        )
        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
        return GsonInstrumentation.toJson(gsonBuilder.create(), body)
    }

    // Does nothing when there are no transferring tickets or the first one has no event id, and in
    // that case the listener is never called.
    fun getTransferDetailsArchtics(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        transferringTickets?.firstOrNull()?.mEventId?.let {
            transferDetailsRepo.getTransferDetailsArchtics(it, tmxNetworkRequestListener)
        }
    }

    // Clears transferringTickets on any error, then maps the status. A 400 with "Unauthorized"
    // refreshes the source's backend token and returns GENERIC. A 403 returns INVALID_DVT only
    // when MFA is enabled for the source. Everything else is GENERIC.
    fun handleTransferErrorResponse(statusCode: Int, error: String?): TmxTransferError {
        transferringTickets = null
        val source = source
        if (statusCode == UNAUTHORIZED_ERROR_CODE && error?.contains("Unauthorized") == true) {
            source?.toBackendName()?.let {
                TokenManager.getInstance().refreshAccessToken(it)
            }
            return TmxTransferError.GENERIC
        } else if (statusCode == FORBIDDEN_ERROR_CODE) {
            source?.let {
                return when {
                    configManager.isMfaEnabledForSource(it) -> TmxTransferError.INVALID_DVT
                    else -> TmxTransferError.GENERIC
                }
            }
            return TmxTransferError.GENERIC
        }
        return TmxTransferError.GENERIC
    }

    // The parsed body's recipient, note and recipient type are overwritten with the values held
    // here, so the stored result reflects what this model sent.
    fun handleTransferResponse(response: String?) {
        val tmxInitiateTransferResponseBody = GsonInstrumentation
            .fromJson(Gson(), response, TmxInitiateTransferResponseBody::class.java)
            .copy(
                recipient = recipient,
                note = note,
                transferType = transferRecipientType
            )
        transferInitiateResponseBody = tmxInitiateTransferResponseBody
    }

    // Returns the raw response text on success and null otherwise.
    suspend fun initiateTransfer(
        listener: TmxTransferDialogListener?,
        tmxNetworkRequestFactory: (
            url: String,
            requestBody: String?,
            listener: TmxNetworkRequestListener,
            isMfaEnabled: Boolean,
            dvt: String?
        ) -> TmxNetworkRequest = ::getNewInitiateTransferNetworkRequest
    ): String? {
        // Stored first so that the request callbacks and the later follow-up steps can reach it.
        this.tmxTransferDialogListener = listener
        val dvt = getDVT()

        // Turns the callback-based queue into a suspend call: onError and onResponse each resume
        // the continuation with an error result or a success result.
        val response = suspendCancellableCoroutine { continuation ->
            val tmxNetworkRequestListener = object : TmxNetworkRequestListener {
                override fun onError(statusCode: Int, error: String?) {
                    Log.e(TmxTransferDialogModel::class.java.simpleName, "Transfer failed:$error")
                    val tmxTransferError = handleTransferErrorResponse(statusCode, error)
                    tmxTransferDialogListener?.onTransferFailed(tmxTransferError)
                    continuation.resume(BaseResult.GenericError("TmxTransferError: $tmxTransferError"))
                }

                override fun onResponse(response: String?) {
                    handleTransferResponse(response)
                    continuation.resume(response.toSuccessResult())
                }
            }
            selectedTickets.takeIf { it.isNullOrEmpty().not() }?.let { tickets ->
                val first = tickets.first()
                val postBody = createTransferPostBody(tickets)
                // configManager decides both the URL and the MFA flag for source; when source is
                // null, both fall to the non-MFA choice.
                tmxNetworkRequestFactory(
                    source?.let {
                        configManager.isMfaEnabledForSource(it)
                    }.let { isMfaEnabled ->
                        if (true == isMfaEnabled)
                            TransferUrlUtils.getTransferUrlForMfa(first)
                        else
                            TransferUrlUtils.getTransferUrl(first)
                    },
                    postBody,
                    tmxNetworkRequestListener,
                    true == source?.let { configManager.isMfaEnabledForSource(it) },
                    dvt
                ).apply {
                    tag = RequestTag.START_TRANSFER
                    requestQueue.addNewRequest(this)
                }
            }
        }
        // On success this is the raw response text, not the polled URL that is later stored in
        // transferInitiateResponseBody.
        var transferUrl: String? = null
        when (response) {
            is BaseResult.Success -> {
                transferUrl = response.value
                when (source) {
                    // Polling runs only when the stored response reports ACCEPTED with a non-empty
                    // key and a rate; otherwise completion is reported at once.
                    EventSource.HOST, EventSource.MICROFLEX -> {
                        val pollingStatus = PollingTransferStatus.ACCEPTED
                        val key = transferInitiateResponseBody?.pollingKey
                        val rate = transferInitiateResponseBody?.pollingRate

                        if (pollingStatus == transferInitiateResponseBody?.pollingStatus && !key.isNullOrEmpty() && rate != null) {
                            // pollUntilTransferCompletion reports completion itself once polling
                            // ends.
                            pollUntilTransferCompletion(source as EventSource, key, rate)
                        } else {
                            tmxTransferDialogListener?.onTransferCompleted()
                        }
                    }

                    EventSource.ARCHTICS -> {
                        // For ARCHTICS, completion is reported by transferDetailsListener after
                        // the details request answers.
                        getTransferDetailsArchtics(transferDetailsListener)
                    }

                    else -> {
                    }
                }
            }
            else -> {
                // onError has already reported the failure to the dialog listener.
                Log.e(TmxTransferDialogModel::class.java.simpleName, "TransferInitiateRequest error: $response")
            }
        }

        return transferUrl
    }

    // Compares the HOST member email with contactEmail, ignoring case. With no stored HOST member,
    // only an empty contactEmail matches, and a null contactEmail never does.
    fun isRecipientEqualSender(): Boolean {
        return userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
            .orEmpty().equals(contactEmail, true)
    }

    // Waits for the polling use case, and on success replaces the stored transferUrl with the one
    // from the polling response. Whatever the outcome, the dialog listener is then told the
    // transfer completed.
    suspend fun pollUntilTransferCompletion(source: EventSource, pollingKey: String, pollingRate: Long) {
        when (val pollingResult = createTransferPollingUseCase.invoke(source, pollingKey, pollingRate)) {
            is BaseResult.Success -> {
                transferInitiateResponseBody = transferInitiateResponseBody?.copy(
                    transferUrl = (pollingResult.value as TransferPollingResponse.Create).transferUrl
                )
            }

            else -> {
                Log.e(
                    TmxTransferDialogModel::class.java.simpleName,
                    "pollForTransferCompletion error: $pollingResult"
                )
            }
        }

        tmxTransferDialogListener?.onTransferCompleted()
    }

    // Both outcomes end the flow with onTransferCompleted; after an error the tickets simply keep
    // no transfer ids.
    val transferDetailsListener = object : TmxNetworkRequestListener {
        override fun onError(statusCode: Int, error: String?) {
            tmxTransferDialogListener?.onTransferCompleted()
        }

        override fun onResponse(response: String?) {
            response?.let { processTransferDetailsResponse(it) }
            tmxTransferDialogListener?.onTransferCompleted()
        }
    }

    // A transfer id is written onto every transferring ticket whose seat-section-row key equals a
    // result's key, ignoring case. For example, a ticket with seat 5, section 101 and row A
    // matches a result labelled 5, 101, a. A null label formats as "null" on both sides.
    fun processTransferDetailsResponse(response: String) {
        try {
            val detailsArray =
                GsonInstrumentation.fromJson(
                    Gson(),
                    response,
                    object : TypeToken<List<TmxTransferDetailItem>>() {}.type
                ) as List<TmxTransferDetailItem>?
            this.transferringTickets?.let { tickets ->
                detailsArray!!.mapNotNull { item -> item.tickets?.map { it to item.transferId } }.flatten()
                    .forEach { (ticketResult, transferId) ->
                        val seatLabel = ticketResult.seatLabel
                        val sectionLabel = ticketResult.sectionLabel
                        val rowLabel = ticketResult.rowLabel
                        tickets.forEach {
                            if (String.format(
                                    Locale.getDefault(),
                                    "%s-%s-%s",
                                    it.mSeatLabel,
                                    it.mSectionLabel,
                                    it.mRowLabel
                                ).equals(
                                    String.format(
                                        Locale.getDefault(),
                                        "%s-%s-%s",
                                        seatLabel,
                                        sectionLabel,
                                        rowLabel
                                    ), true
                                )
                            ) {
                                // This changes the shared ticket objects, so lists that hold the
                                // same instances, such as selectedTickets, also see the new id.
                                it.mTransferId = transferId
                            }
                        }
                    }
            }
        } catch (e: JsonSyntaxException) {
            // A malformed details response leaves the tickets without transfer ids.
        }
    }

    // Sets empty strings instead of null, so a later body still falls back to the default email
    // and sends empty names.
    fun resetContactDetails() {
        contactFirstName = ""
        contactLastName = ""
        contactEmail = ""
        contactPhone = ""
    }

    // Unlike resetContactDetails, this sets null, which lets validPhoneNumber become true on the
    // next setContactEmail.
    fun resetContactPhone() {
        contactPhone = null
    }

    // Marks the recipient as email; validPhoneNumber becomes true only while no phone is stored.
    fun setContactEmail(email: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL
        contactEmail = email
        validPhoneNumber = contactPhone.isNullOrEmpty()
    }

    fun setContactName(firstName: String?, lastName: String?) {
        // Trims characters up to and including the space from both ends; a null name becomes an
        // empty string.
        contactFirstName = firstName?.trim { it <= ' ' } ?: ""
        contactLastName = lastName?.trim { it <= ' ' } ?: ""
    }

    // Marks the recipient as SMS and starts out invalid; empty input leaves contactPhone as it
    // was.
    fun setContactPhone(phone: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS
        validPhoneNumber = false
        if (phone.isNotEmpty() || !phone.isBlank()) {
            if (phone.length > SMALLEST_PHONE_LENGTH) {
                var phoneNumber = phone
                // For the "other" option, which has no ISO code, a leading + is added so the
                // helper can read the country from the number itself.
                if (countryCode?.iso.isNullOrEmpty() && countryCode?.code == R.string.country_code_other) {
                    phoneNumber = "+$phone"
                }
                // The current ISO code, which may be null, is passed with the number.
                val number = PhoneNumberHelper.parsePhoneNumber(phoneNumber, countryCode?.iso)
                number?.let {
                    // The selection is replaced by the option found for the parsed number's
                    // calling code, so a later parse uses that country.
                    this.countryCode =
                        SupportedCountriesSource().getCountryOptionByCountryCode(it.countryCode)

                    // If that option has an ISO code, the number is rebuilt from the option's code
                    // resource and the national number; otherwise it is written as "+", then the
                    // calling code, then the national number.
                    if (this.countryCode?.iso.isNullOrEmpty().not()) {
                        val result = number.nationalNumber.toString()
                        applyCountryCode(result, this.countryCode!!)
                    } else {
                        contactPhone = "+${it.countryCode}${it.nationalNumber}"
                    }
                    validPhoneNumber = true
                } ?: run {
                    // A failed parse clears the stored phone, so an earlier valid number is not
                    // sent.
                    validPhoneNumber = false
                    contactPhone = null
                }
            }
        }
    }

    // setContactPhone reads this when it parses, so it takes effect only if it is set before the
    // phone is entered.
    fun setCountryCode(countryCodeOption: CountryOption) {
        countryCode = countryCodeOption
    }

    fun setEmailOrPhone(emailOrPhone: String) {
        // matches() needs the whole input to fit emailPattern; anything else, including a partly
        // typed email, is treated as a phone number.
        val matcher = emailPattern.matcher(emailOrPhone)
        if (matcher.matches()) {
            setContactEmail(emailOrPhone)
        } else {
            setContactPhone(emailOrPhone)
        }
    }

}
