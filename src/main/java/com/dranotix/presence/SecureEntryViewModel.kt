/*
 * Builds a rotating entry code (a RET string) on a timer and turns each code into a barcode bitmap
 * held in the ViewModel state. Callers pass RetPollingData to startPollingRet, which emits it into
 * pollingDataFlow. retFlow maps each emitted value to a loop that rebuilds the code every 15
 * seconds, as an OTP string, an encrypted protobuf payload or a signed one. Each code goes out as
 * a GenerateBitmap intent, and reduce renders it. A null code sends OnError and stops the loop
 * until new polling data arrives.
 */
package com.dranotix.presence

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toByteArray
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.google.protobuf.ByteString
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date

/**
 * ViewModel that produces barcodes
 * */
class SecureEntryViewModel(
    private val signDeviceKeyUseCase: SignDeviceKeyUseCase,
    private val createRetMetadataUseCase: CreateRetMetadataUseCase,
    private val convertRetMetadataToProtobufUseCase: ConvertRetMetadataToProtobufUseCase,
    private val createTokenBitmapUseCase: CreateTokenBitmapUseCase,
) : BaseViewModel<SecureEntryViewModel.Intent, SecureEntryViewModel.State>(State()) {

    /**
     * Read on every loop pass: while true, codes are still built but no GenerateBitmap is sent, so
     * the bitmap already in State stays on screen.
     */
    var isVoucher = mutableStateOf(false)

    /**
     * Has no replay or buffer, so startPollingRet's emit waits until the collector started in init
     * takes the value.
     */
    private val pollingDataFlow = MutableSharedFlow<RetPollingData>()

    /**
     * flatMapLatest cancels the running loop when new polling data is emitted, so only the latest
     * configuration keeps producing codes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val retFlow: Flow<Unit> = pollingDataFlow.flatMapLatest { pollingData ->
        flow<Unit> {
            // Ends only when this flow is cancelled, by newer data or by the scope being cleared,
            // or when the return below is reached.
            while (currentCoroutineContext().isActive) {
                when (pollingData) {
                    is RetPollingData.Default -> if (pollingData.token != null && pollingData.customerKey != null) {
                        getNewOTP(
                            pollingData.getCurrentTime(),
                            pollingData.token,
                            pollingData.customerKey,
                            pollingData.eventKey,
                        )
                    } else {
                        null
                    }

                    is RetPollingData.Encrypted -> createEncryptedRet(
                        pollingData.token,
                        pollingData.eventKey,
                        pollingData.devicePublicKey,
                        pollingData.devicePublicKeySignature
                    )

                    is RetPollingData.Signed -> createSignedRet(
                        pollingData.token,
                        pollingData.eventKey,
                        pollingData.devicePublicKey,
                        pollingData.devicePublicKeySignature,
                        SigningDeviceKey(
                            id = pollingData.deviceKey.id,
                            signatureAlgorithmName = pollingData.deviceKey.signatureAlgorithmName
                        )
                    )
                }?.also { ret ->
                    if (!isVoucher.value) {
                        // Carries the new code with this polling data's barcode type and size, and
                        // reduce turns it into the bitmap.
                        invoke(
                            Intent.GenerateBitmap(
                                ret,
                                pollingData.barcodeType,
                                pollingData.bitmapWidth,
                                pollingData.bitmapHeight
                            )
                        )
                    } //if the voucher boolean is false then set bitmap otherwise keep the current state
                } ?: run {
                    // Clears ret and bitmap and sets shouldShowError. The return then ends this
                    // flow, so no more codes are made until startPollingRet supplies new data.
                    invoke(Intent.OnError)
                    return@flow
                }
                // delay is cancellable, so new polling data cuts the 15-second wait short instead
                // of waiting for it to finish.
                delay(RET_POLLING_INTERVAL_MILLIS)
            }
        }
    }

    init {
        // Collecting retFlow subscribes it to pollingDataFlow for the life of viewModelScope.
        viewModelScope.launch {
            retFlow.collect { }
            pollingDataFlow.collect { }
        }
    }

    /**
     * Inputs that reduce folds into State.
     */
    sealed class Intent : BaseIntent {
        data class UpdateErrorData(val errorText: String?) : Intent()
        data class UpdateSubtitleText(val message: String?) : Intent()
        data object OnError : Intent()
        data object ConsumeErrorState : Intent()
        /**
         * Stores the token data and clears the current bitmap.
         */
        data class SetToken(
            val token: String,
            val isThirdParty: Boolean,
            val retVersion: RetVersion,
            val customerKey: String?
        ) : Intent()
        /**
         * A finished code and the barcode format and pixel size to draw it in.
         */
        data class GenerateBitmap(
            val messageToEncode: String,
            val barcodeType: BarcodeType,
            val bitmapWidth: Int,
            val bitmapHeight: Int,
        ) : Intent()
    }

    data class State(
        val ret: String? = null,
        val bitmap: Pair<BarcodeType, Bitmap>? = null,
        val imageFlipped: Boolean = false,
        val errorText: String? = null,
        val shouldShowError: Boolean = false,
        val subtitleText: String? = null,
        val token: String? = null,
        val customerKey: String? = null,
        val isThirdParty: Boolean? = null,
        val retVersion: RetVersion? = null,
    ) : BaseState

    /**
     * Computes the next State from the current one and one intent.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.GenerateBitmap -> {
                // Gets the current imageFlipped, so consecutive frames can be drawn alternately
                // flipped. A null result clears the bitmap shown.
                val bitmap = createTokenBitmapUseCase(
                    messageToEncode = intent.messageToEncode,
                    barcodeType = intent.barcodeType,
                    bitmapWidth = intent.bitmapWidth,
                    bitmapHeight = intent.bitmapHeight,
                    customerKey = state.customerKey,
                    imageFlipped = state.imageFlipped
                )
                // imageFlipped toggles on each frame only when a customer key is set and the
                // barcode is PDF417, going false, true, false and so on. In every other case it is
                // reset to false.
                state.copy(
                    bitmap = bitmap?.let { intent.barcodeType to it },
                    imageFlipped = state.customerKey != null
                            && intent.barcodeType is BarcodeType.Pdf417
                            && !state.imageFlipped
                )
            }
            is Intent.UpdateErrorData -> state.copy(errorText = intent.errorText)
            is Intent.OnError -> state.copy(
                ret = null,
                shouldShowError = true,
                bitmap = null,
                imageFlipped = false
            )
            is Intent.ConsumeErrorState -> state.copy(shouldShowError = false)
            is Intent.UpdateSubtitleText -> state.copy(subtitleText = intent.message)
            is Intent.SetToken -> state.copy(
                bitmap = null,
                token = intent.token,
                customerKey = intent.customerKey,
                isThirdParty = intent.isThirdParty,
                retVersion = intent.retVersion
            )
        }
    }

    /**
     * Builds a payload from the base64-decoded token and metadata made of a seconds timestamp, the
     * event key and the device key binding, with no signature. The serialized bytes become a
     * String through ISO-8859-1, which maps each byte 0–255 to exactly one char, so the bytes
     * survive one-to-one.
     */
    internal fun createEncryptedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray
    ): String {
        // Integer division drops the milliseconds, so 12 345 678 ms gives 12 345 s.
        val timestampInSecs =
            (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        val metadata: RetMetadata = createRetMetadataUseCase(
            timestampInSecs,
            eventKey,
            CreateRetMetadataUseCase.DeviceKeyBindingData(devicePublicKey, devicePublicKeySignature, null)
        )
        return PBRetPayload.newBuilder()
            .setSecureToken(
                ByteString.copyFrom(
                    token.fromBase64()
                )
            )
            .setMetadata(
                convertRetMetadataToProtobufUseCase(metadata)
            ).build().toByteArray().toString(StandardCharsets.ISO_8859_1)
    }

    /**
     * Falls back to an unsigned RET when signing the timestamp fails
     */
    internal fun createSignedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
        deviceKey: SigningDeviceKey
    ): String? {
        // The same seconds value is both signed and written into the metadata, so the signature
        // covers that timestamp.
        val timestampInSecs = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        // A Success puts the signature bytes into the binding data. Every error result falls back
        // to the unsigned payload, so callers always get a code.
        return when(val signingResult = signDeviceKeyUseCase(deviceKey, timestampInSecs.toByteArray())) {
            is BaseResult.Success -> {
                val metadata: RetMetadata = createRetMetadataUseCase(
                    timestampInSecs,
                    eventKey,
                    CreateRetMetadataUseCase.DeviceKeyBindingData(
                        devicePublicKey,
                        devicePublicKeySignature,
                        signingResult.value
                    )
                )
                PBRetPayload.newBuilder()
                    .setSecureToken(ByteString.copyFrom(token.fromBase64()))
                    .setMetadata(
                        convertRetMetadataToProtobufUseCase(metadata)
                    )
                    .build().toByteArray().toString(StandardCharsets.ISO_8859_1)
            }
            is BaseResult.GenericError, is BaseResult.NetworkError, is BaseResult.SpecificError ->
                createEncryptedRet(token, eventKey, devicePublicKey, devicePublicKeySignature)
        }
    }

    /**
     * Derives OTPs from the current time in whole seconds. With an event key, token T gives
     * "T::<eventOtp>::<customerOtp>::<timestamp>". With a null or empty event key it gives
     * "T::<customerOtp>". Only InstantiationException is turned into null.
     */
    internal fun getNewOTP(
        currentTime: Date,
        token: String,
        customerKey: String,
        eventKey: String?
    ): String? = try {
        // Integer division floors the milliseconds to seconds before TOTP generation.
        val timestamp = currentTime.time / MILLIS_IN_SECS
        val customerKeyBytes = hexStringToByteArray(customerKey)
        val customerTotp: TOTP = TOTP(customerKeyBytes)
        val customerOtp = customerTotp.generate(timestamp.toDouble(), false)

        // A null or empty event key chooses the shorter two-part format.
        if (eventKey?.isNotEmpty() == true) {
            val eventKeyBytes = hexStringToByteArray(eventKey)
            val eventTotp = TOTP(eventKeyBytes)
            val eventOtp = eventTotp.generate(timestamp.toDouble(), false)

            "$token::$eventOtp::$customerOtp::$timestamp"
        } else {
            "$token::$customerOtp"
        }
    } catch (_: InstantiationException) {
        null
    }


    /**
     * Parses two hex characters per byte, high nibble first: "1F" gives (1 shl 4) + 15 = 31. An
     * odd length makes hex[i + 1] out of range, and a non-hex character makes digitToInt throw.
     */
    private fun hexStringToByteArray(hex: String): ByteArray {
        val len = hex.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((hex[i].digitToInt(16) shl 4) + hex[i + 1].digitToInt(16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * Emits inside a coroutine so the caller need not suspend. New data replaces whatever loop is
     * running.
     */
    fun startPollingRet(data: RetPollingData) {
        viewModelScope.launch { pollingDataFlow.emit(data) }
    }

    companion object {
        /**
         * Interval between successive codes.
         */
        private const val RET_POLLING_INTERVAL_MILLIS = 15 * 1000L
        /**
         * Divisor for converting epoch milliseconds to seconds.
         */
        private const val MILLIS_IN_SECS = 1000

        /**
         * Creates the ViewModel only for a class assignable from SecureEntryViewModel and throws
         * for anything else. The instance itself comes from SecureEntryKoinContext, so its use
         * cases are supplied there, not by this factory.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(SecureEntryViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return SecureEntryKoinContext.koin.get<SecureEntryViewModel>() as T
            }
        }
    }
}
