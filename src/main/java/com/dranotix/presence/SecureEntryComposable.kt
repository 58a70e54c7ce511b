/*
 * Turns an entry token into an on-screen barcode. setToken decodes the token, either base64 JSON
 * or, failing that, a raw barcode string. It then picks QR, static PDF417 or one of three rotating
 * PDF417 modes, and either sends the view model a bitmap-generation intent or starts RET polling.
 * SecureEntryComposable gets a view model keyed by the token, runs setToken in a LaunchedEffect
 * and renders from the view model's uiState. It shows either a barcode composable chosen by
 * BarcodeType or an error bar. Refresh taps rebuild the token data from that state and run
 * setToken again, so the state must already hold the token, third-party flag and RET version.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Base64

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url

import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.regex.Pattern

/**
 * Sends the view model one SetToken intent, then exactly one follow-up: a GenerateBitmap intent, a
 * startPollingRet call, a clock sync whose callback starts polling, or OnError. The else-if chain
 * is checked top to bottom, so the first matching branch wins. For example, a third-party token
 * with a barcode gets a QR code even when retVersion is SignedAndEncrypted.
 */
internal fun setToken(
        viewModel: SecureEntryViewModel,
        tokenData: SecureEntryFragment.TokenData,
        context: Context
) {
    // Destructuring reads only the first three components of TokenData, so isVoucher has to be
    // read on its own.
    val (token, thirdParty, retVersion) = tokenData
    val isVoucher = tokenData.isVoucher

    // EntryData(token) passes the raw token as the first constructor argument, which is barcode,
    // so a third-party token is encoded as it stands. For other tokens, decodeToken returns null
    // when neither JSON decoding nor the fallback formats accept the token, and every later use
    // goes through safe calls.
    val entryData = if (thirdParty) EntryData(token) else decodeToken(token)
    // Runs before any barcode work. customerKey is null when decoding failed.
    viewModel(
            SecureEntryViewModel.Intent.SetToken(
                    token = token,
                    isThirdParty = thirdParty,
                    retVersion = retVersion,
                    customerKey = entryData?.customerKey
            )
    )

    // Generate a QR code if:
    val shouldGenerateQRCodeOnly =
            thirdParty || // Third-party provider token
                    (retVersion is RetVersion.Default &&
                            entryData != null &&
                            entryData.isQRCode()) || // Default RET token with QR code enabled
                    isVoucher
    // Each of these is null when entryData is null or the field is absent. The device public key
    // is base64url-decoded, while its signature uses the standard base64 alphabet.
    val barcode = entryData?.barcode
    val eventKey = entryData?.eventKey
    val publicKey = entryData?.devicePublicKey?.fromBase64Url()
    val publicKeySignature = entryData?.devicePublicKeySignature?.fromBase64()
    val retToken = entryData?.token

    // Without a barcode this branch is skipped even for QR-only tokens, and control falls through
    // to the checks below.
    if (shouldGenerateQRCodeOnly && barcode != null) {
        val type = BarcodeType.QrCode
        viewModel(
                SecureEntryViewModel.Intent.GenerateBitmap(
                        messageToEncode = barcode,
                        barcodeType = type,
                        bitmapWidth = context.resources.getDimensionPixelSize(type.width),
                        bitmapHeight = context.resources.getDimensionPixelSize(type.height)
                )
        )
    } else if (retVersion is RetVersion.SignedAndEncrypted &&
                    eventKey != null &&
                    publicKey != null &&
                    publicKeySignature != null &&
                    retToken != null
    ) {
        // Needs all five values. deviceKey comes from the RET version itself rather than from the
        // decoded token. Bitmap size is read in pixels from the dimension resources of the chosen
        // barcode type.
        val type = BarcodeType.Pdf417.Rotating.SignedAndEncrypted
        viewModel.startPollingRet(
                data =
                        RetPollingData.Signed(
                                token = retToken,
                                eventKey = eventKey,
                                devicePublicKey = publicKey,
                                devicePublicKeySignature = publicKeySignature,
                                deviceKey = retVersion.deviceKey,
                                bitmapWidth = context.resources.getDimensionPixelSize(type.width),
                                bitmapHeight = context.resources.getDimensionPixelSize(type.height)
                        )
        )
    } else if (retVersion is RetVersion.Encrypted &&
                    eventKey != null &&
                    retToken != null &&
                    publicKey != null &&
                    publicKeySignature != null
    ) {
        // Same requirements as the signed branch, but no device key is passed.
        val type = BarcodeType.Pdf417.Rotating.Encrypted
        viewModel.startPollingRet(
                data =
                        RetPollingData.Encrypted(
                                token = retToken,
                                eventKey = eventKey,
                                devicePublicKey = publicKey,
                                devicePublicKeySignature = publicKeySignature,
                                bitmapWidth = context.resources.getDimensionPixelSize(type.width),
                                bitmapHeight = context.resources.getDimensionPixelSize(type.height)
                        )
        )
    } else if (retVersion is RetVersion.Default && entryData != null && entryData.isStaticPdf417() && barcode != null) {
        // Static PDF417 is only used for Default tokens whose decoded data reports isStaticPdf417
        // and that carry a barcode.
        val type = BarcodeType.Pdf417.Static
        viewModel(
                SecureEntryViewModel.Intent.GenerateBitmap(
                        messageToEncode = barcode,
                        barcodeType = type,
                        bitmapWidth = context.resources.getDimensionPixelSize(type.width),
                        bitmapHeight = context.resources.getDimensionPixelSize(type.height)
                )
        )
    } else if (retVersion is RetVersion.Default) {
        // Catch-all for Default RET tokens. It starts polling even when entryData is null, passing
        // null token, customer key and event key.
        var time: Date? = null
        try {
            // Any exception from the clock is swallowed, which leaves time null and sends control
            // to the sync path below.
            time = SecureEntryClock.getInstance(context).now()
        } catch (ignore: Exception) {}
        // The time supplier reads the clock again on every call, so each barcode carries its
        // own time.
        time?.let { now ->
            val type = BarcodeType.Pdf417.Rotating.Default
            // The width and height are pixel sizes of the Rotating.Default barcode type,
            // positioned before the time supplier.
            viewModel.startPollingRet(
                    RetPollingData.Default(
                            entryData?.token,
                            entryData?.customerKey,
                            entryData?.eventKey,
                            context.resources.getDimensionPixelSize(type.width),
                            context.resources.getDimensionPixelSize(type.height),
                            { SecureEntryClock.getInstance(context.applicationContext).now() }
                    )
            )
        }
                ?: run {
                    // Reached only when reading the clock threw. Polling does not start until
                    // syncTime reports back through one of the two callbacks.
                    SecureEntryClock.getInstance(context.applicationContext)
                            .syncTime(
                                    object : SecureEntryClock.Callback {
                                        // As above, the supplier reads the synced clock on
                                        // each call.
                                        override fun onComplete(offset: Long, now: Date) {
                                            val type = BarcodeType.Pdf417.Rotating.Default
                                            viewModel.startPollingRet(
                                                    RetPollingData.Default(
                                                            entryData?.token,
                                                            entryData?.customerKey,
                                                            entryData?.eventKey,
                                                            context.resources
                                                                    .getDimensionPixelSize(
                                                                            type.width
                                                                    ),
                                                            context.resources
                                                                    .getDimensionPixelSize(
                                                                            type.height
                                                                    ),
                                                            { SecureEntryClock.getInstance(context.applicationContext).now() }
                                                    )
                                            )
                                        }
                                        // This supplier reads the device clock on each call.
                                        override fun onError() {
                                            // Fall back to the device time
                                            val type = BarcodeType.Pdf417.Rotating.Default
                                            // Even when sync fails, the barcode still rotates, so
                                            // an error is never shown from this path.
                                            viewModel.startPollingRet(
                                                    RetPollingData.Default(
                                                            entryData?.token,
                                                            entryData?.customerKey,
                                                            entryData?.eventKey,
                                                            context.resources
                                                                    .getDimensionPixelSize(
                                                                            type.width
                                                                    ),
                                                            context.resources
                                                                    .getDimensionPixelSize(
                                                                            type.height
                                                                    ),
                                                            { Calendar.getInstance().time }
                                                    )
                                            )
                                        }
                                    }
                            )
                }
    } else {
        // Reached, for example, by a SignedAndEncrypted or Encrypted token missing any of the key,
        // signature, event key or entry token, or by a QR-only token without a barcode.
        viewModel(SecureEntryViewModel.Intent.OnError)
    }
}

/**
 * The view model is keyed by the token string, so a different token gets its own instance and
 * state. Only uiState drives what is drawn; nothing renders while it has neither a bitmap nor an
 * error.
 */
@Composable
fun SecureEntryComposable(
        tokenData: SecureEntryFragment.TokenData,
        color: Color?,
) {
    val viewModel: SecureEntryViewModel =
            viewModel(key = tokenData.token, factory = SecureEntryViewModel.Factory)
    val currentContext = LocalContext.current

    // The effect restarts whenever tokenData changes by equality, which reruns setToken with the
    // composition's current Context.
    LaunchedEffect(tokenData) { setToken(viewModel, tokenData, currentContext) }
    // Assigned on every recomposition, not just when the effect runs.
    viewModel.isVoucher.value = tokenData.isVoucher

    // collectAsState makes this composable recompose on each uiState emission.
    val uiState = viewModel.uiState.collectAsState().value

    // Reads the latest uiState directly instead of the collected snapshot, so it sees values set
    // since the last recomposition. The rebuilt TokenData leaves isVoucher unset, so it takes
    // whatever default TokenData declares. If the token is null or empty, or either flag is null,
    // only the clock sync runs.
    val refreshCallback: () -> Unit = {
        SecureEntryClock.getInstance(currentContext).syncTime(null)
        val state = viewModel.uiState.value
        val token = state.token
        val isThirdParty = state.isThirdParty
        val retVersion = state.retVersion
        if (token != null && token.isNotEmpty() && isThirdParty != null && retVersion != null) {
            setToken(
                    viewModel = viewModel,
                    tokenData =
                            SecureEntryFragment.TokenData(
                                    token = token,
                                    thirdParty = isThirdParty,
                                    retVersion = retVersion
                            ),
                    context = currentContext
            )
        }
    }

    // A bitmap takes priority, so an error flag is ignored while a barcode is present.
    if (uiState.bitmap != null) {
        BarcodeImage(uiState, color, refreshCallback)
    } else if (uiState.shouldShowError) {
        BarcodeError(uiState.errorText, refreshCallback)
    }
}

@Preview
@Composable
fun SecureEntryComposablePreview() {
    // RetVersion.Default with a non-base64 token string takes the decodeToken fallback path.
    SecureEntryComposable(
            SecureEntryFragment.TokenData(
                    token = "token",
                    thirdParty = false,
                    retVersion = RetVersion.Default
            ),
            Color.Green
    )
}

/**
 * state.bitmap pairs the barcode type with its image. isRotating is true for Rotating.Default and
 * Rotating.Encrypted and false for Static, which decides whether Pdf417 shows its refresh icon. QR
 * codes get no refresh callback.
 */
@Composable
private fun BarcodeImage(
        state: SecureEntryViewModel.State,
        color: Color?,
        refreshCallback: () -> Unit
) {
    if (state.bitmap == null) return
    val bitmap = state.bitmap.second
    val type = state.bitmap.first
    val isRotating = type is BarcodeType.Pdf417.Rotating
    when (type) {
        BarcodeType.Pdf417.Rotating.SignedAndEncrypted ->
                Pdf417RotatingSignedEncrypted(bitmap, refreshCallback)
        BarcodeType.Pdf417.Static,
        BarcodeType.Pdf417.Rotating.Default,
        BarcodeType.Pdf417.Rotating.Encrypted -> Pdf417(bitmap, isRotating, refreshCallback)
        BarcodeType.QrCode -> QrCode(bitmap, color)
    }
}

@Preview
@Composable
fun BarcodeImagePreview() {
    val bitmap = remember {
        // Draws 10-pixel black bars every 20 pixels: x runs 0, 20, ..., 580, giving 30 bars on the
        // 600×200 bitmap. remember keeps the preview from redrawing it on recomposition.
        Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            val paint = Paint().apply { color = android.graphics.Color.BLACK }
            // Vertical stripes imitating a barcode
            for (x in (0 until width) step 20) {
                canvas.drawRect(x.toFloat(), 0f, (x + 10).toFloat(), height.toFloat(), paint)
            }
        }
    }
    BarcodeImage(
            state = SecureEntryViewModel.State(
                    bitmap = Pair(BarcodeType.Pdf417.Rotating.Default, bitmap)
            ),
            color = Color.Green,
            refreshCallback = {}
    )
}

/**
 * A null errorText shows the default try-again string resource. Only the reset icon is clickable,
 * and it calls refreshCallback.
 */
@Composable
fun BarcodeError(errorText: String? = null, refreshCallback: () -> Unit) {
    Row(
            modifier = Modifier
                    .border(1.dp, Color(0x33FFFFFF))
                    .background(Color(0xCC121212))
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding on the end keeps the text 8 dp clear of the icon.
        Text(
                text = errorText ?: stringResource(R.string.se_sdk_default_error_try_again_text),
                modifier = Modifier.padding(end = 8.dp),
                color = Color.White,
                style = TMSDKTheme.typography.bodySmall
        )
        Icon(
                painter = painterResource(R.drawable.reset),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickable { refreshCallback() },
                tint = Color.White
        )
    }
}

@Preview
@Composable
fun BarcodeErrorPreview() {
    BarcodeError(errorText = "This is an error message", refreshCallback = {})
}

@Preview
@Composable
fun BarcodeErrorDefaultPreview() {
    BarcodeError(refreshCallback = {})
}

/**
 * The whole barcode image is clickable and triggers a refresh whatever isRotating says. The small
 * reset icon beside the prompt only appears for rotating barcodes.
 */
@Composable
fun Pdf417(bitmap: Bitmap, isRotating: Boolean = false, refreshCallback: () -> Unit) {
    Column(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
                modifier = Modifier.padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                    text = stringResource(R.string.se_sdk_default_screenshot_prompt),
                    style = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp,
                            letterSpacing = 0.017.em,
                            lineHeight = 18.sp
                    )
            )
            if (isRotating) {
                Image(
                        painter = painterResource(R.drawable.reset),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).clickable { refreshCallback() }
                )
            }
        }
        // FillBounds stretches the bitmap to exactly 272×75 dp, ignoring its aspect ratio.
        // laserAnimation is applied last in the modifier chain, after the size and click
        // modifiers.
        Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                        .padding(bottom = 20.dp)
                        .width(272.dp)
                        .height(75.dp)
                        .clickable { refreshCallback() }
                        .laserAnimation(colorResource(R.color.se_sdk_default_animation_color)),
                contentScale = ContentScale.FillBounds
        )
    }
}

@Preview
@Composable
fun Pdf417Preview() {
    val bitmap = remember {
        Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            val paint = Paint().apply { color = android.graphics.Color.BLACK }
            // Vertical stripes imitating a barcode
            for (x in (0 until width) step 20) {
                canvas.drawRect(x.toFloat(), 0f, (x + 10).toFloat(), height.toFloat(), paint)
            }
        }
    }
    // Passes true so the preview shows the rotating variant with the reset icon.
    Pdf417(bitmap, true, refreshCallback = {})
}

/**
 * Unlike Pdf417, this has no prompt row and no reset icon. Tapping the image is the only way to
 * refresh it.
 */
@Composable
private fun Pdf417RotatingSignedEncrypted(bitmap: Bitmap, refreshCallback: () -> Unit) {
    // The padding comes after the background and size, so the white area is 310×276 dp and the
    // bitmap is inset 16 dp inside it.
    Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                    .background(Color.White)
                    .width(310.dp)
                    .height(276.dp)
                    .padding(16.dp)
                    .clickable { refreshCallback() }
                    .laserAnimation(colorResource(R.color.se_sdk_default_animation_color)),
            contentScale = ContentScale.FillBounds
    )
}

@Preview
@Composable
fun Pdf417RotatingSignedEncryptedPreview() {
    val bitmap = remember {
        Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            val paint = Paint().apply { color = android.graphics.Color.BLACK }
            // Vertical stripes imitating a barcode
            for (x in (0 until width) step 20) {
                canvas.drawRect(x.toFloat(), 0f, (x + 10).toFloat(), height.toFloat(), paint)
            }
        }
    }
    Pdf417RotatingSignedEncrypted(bitmap, refreshCallback = {})
}

/**
 * Has no click handler, so QR codes cannot be refreshed from the UI. A null color falls back to
 * the theme's primary color for the animation.
 */
@Composable
fun QrCode(bitmap: Bitmap, color: Color?) {
    Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                    .background(Color.White)
                    .height(164.dp)
                    .width(164.dp)
                    .padding(22.dp)
                    .qrCodeAnimation(color ?: TMSDKTheme.colors.primary, animationDuration = 2000)
    )
}

@Preview
@Composable
fun QrCodePreview() {
    val bitmap = remember {
        // Each cell is 100/21 ≈ 4.76 px. The finder squares cover cells 0–3 at top-left,
        // bottom-left and top-right. The fixed seed gives the same pattern on every render, and
        // nextBoolean is only consumed for non-finder cells because of short-circuiting.
        Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            val paint = Paint()
            val cellSize = 100.toFloat() / 21
            val random = Random(1234L)
            // 21x21 grid with finder squares in three corners and random cells elsewhere
            for (x in 0 until 21) {
                for (y in 0 until 21) {
                    val isFinder = (x < 4 && y < 4) || (x < 4 && y > 16) || (x > 16 && y < 4)
                    paint.color =
                            if (isFinder || random.nextBoolean()) android.graphics.Color.BLACK
                            else android.graphics.Color.WHITE
                    canvas.drawRect(x * cellSize, y * cellSize, (x + 1) * cellSize, (y + 1) * cellSize, paint)
                }
            }
        }
    }
    QrCode(bitmap, Color.Green)
}

/**
 * Matches one or more digits, uppercase letters, spaces or the symbols $ % * + - . / :. Because
 * matches() must consume the whole string, a single lowercase letter makes it fail.
 */
private val MICROFLEX_BARCODE_PATTERN: Pattern =
        Pattern.compile("[\\dA-Z $%*+\\-./:]+")
/**
 * Accepts 12 to 18 digits with an optional single trailing letter. For example, "123456789012A"
 * matches, while an 11-digit string does not.
 */
private val barcodeRegex = "^[0-9]{12,18}[A-Za-z]?$".toPattern()
/**
 * Any string made only of letters and digits matches, with up to two trailing '=' signs. Padding
 * elsewhere in the string fails.
 */
private val base64Regex = "^[A-Za-z0-9+/]*={0,2}$".toPattern()

/**
 * Base64.decode throws IllegalArgumentException for invalid base64, and Gson throws
 * JsonParseException subclasses for malformed JSON. Both cases fall back to the raw-barcode
 * checks. If Gson returns null instead of throwing, the result is null and the fallback is
 * skipped.
 */
internal fun decodeToken(token: String): EntryData? {
    return try {
        val json = Base64.decode(token, Base64.DEFAULT).toString(Charsets.UTF_8)
        val decodedData = Gson().fromJson(json, DecodedTokenData::class.java)
        decodedData?.let {
            // rotatingToken is passed positionally as the argument after devicePublicKeySignature.
            EntryData(
                    barcode = it.barcode,
                    token = it.entryToken,
                    customerKey = it.customerKey,
                    eventKey = it.eventKey,
                    devicePublicKey = it.devicePublicKey,
                    devicePublicKeySignature = it.devicePublicKeySignature,
                    it.rotatingToken
            )
        }
    } catch (e: IllegalArgumentException) {
        // Check if it's a numeric, barcode, or microflex barcode format
        fallbackDecodeToken(token)
    } catch (ignore: JsonParseException) { // Covers JsonSyntaxException and JsonIOException
        // Attempt fallback decoding strategies
        // Check if it's a numeric, barcode, or microflex barcode format
        fallbackDecodeToken(token)
    }
}

/**
 * All three checks run before they are combined. The token is accepted as a plain barcode if any
 * one matches. For example, "ABC-123" fails the base64 and numeric patterns but matches the
 * microflex pattern, while "abc-1" matches none and yields null.
 */
internal fun fallbackDecodeToken(token: String): EntryData? {
    val isBase64 = base64Regex.matcher(token).matches()
    val isBarcodeFormat = barcodeRegex.matcher(token).matches()
    val isMicroflexBarcode = isMicroflexBarcode(token)

    return if (isBase64 || isBarcodeFormat || isMicroflexBarcode) {
        EntryData(barcode = token)
    } else {
        null
    }
}

// Checks if the barcode matches the microflex pattern
internal fun isMicroflexBarcode(barcode: String): Boolean {
    // Uses the precompiled pattern, so repeated checks do not recompile the regex.
    return MICROFLEX_BARCODE_PATTERN.matcher(barcode).matches()
}
