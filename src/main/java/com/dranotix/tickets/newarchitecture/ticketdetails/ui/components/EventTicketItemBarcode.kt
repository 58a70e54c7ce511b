/*
 * Draws the barcode area of a ticket card in Jetpack Compose. A Box stacks several layers: an
 * event image or plain surface, a foil overlay driven by sensor data, a header, an optional
 * assignment banner, a centre column chosen from the ticket's barcode-or-messaging state, and
 * bottom details for the selected tab. The centre column shows either the secure entry barcode,
 * with a voucher caption when a voucher is passed, or one of several message panels. The event
 * image loads on the IO dispatcher through Coil into remembered state and shows a placeholder
 * until a bitmap arrives. Link and bold messages split a localized string on asterisks to find the
 * styled span, and the previews at the end render each panel and the whole item.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.presence.BarcodeError
import com.dranotix.presence.SecureEntryComposable
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.HoloFoilOverlayV10
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TmxWebUriHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds one ticket's barcode card. The tab decides both the backdrop (event image versus plain
 * surface) and the bottom section (ticket details versus voucher details). The identity-entry flag
 * overrides the barcode state entirely, so such tickets never reach the when branch below.
 */
@Composable
internal fun EventTicketItemBarcode(
    ticketUIItem: TicketUIItem,
    eventImageUrl: String?,
    sensor: SensorDataUI? = null,
    selectedTab: TicketTabs,
    voucher: VoucherUI? = null,
    isSelected: Boolean,
    isGenericQR: Boolean
) {
    // Box draws its children in declaration order, so each later child paints over the earlier
    // ones: backdrop, foil, header, banner, centre column, then bottom details. The 450dp minimum
    // leaves 24dp below the 426dp backdrop layers.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 450.dp)
            .background(color = TicketsSDKTheme.colors.surfaceContainerVariant)
    ) {
        // On the Tickets tab the event artwork is the backdrop; any other tab gets a flat surface
        // of the same 426dp height, so the overlay and column line up either way.
        if (selectedTab == TicketTabs.Tickets)
            EventTicketImage(eventImageUrl)
        else
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(426.dp)
                    .background(color = TicketsSDKTheme.colors.surface)
            )
        // The overlay is given the same 426dp height as the backdrop and a transparent background,
        // so it tints only the picture area while the sensor data is forwarded unchanged.
        HoloFoilOverlayV10(
            sensor,
            Modifier
                .background(color = Color.Transparent)
                .fillMaxWidth()
                .height(426.dp)
        )
        EventTicketItemHeader(
            ticketUIItem.wayFindingBackgroundColor,
            ticketUIItem.isFaceValue,
            isSelected
        )

        // The banner is only composed for identity-entry tickets, and the column below then uses
        // its larger top padding to match.
        if (ticketUIItem.isIdentityEntry) {
            AssignTicketsBanner(shouldShowAssignInfo = ticketUIItem.shouldShowAssignInfo, isGenericQR)
        }

        // matchParentSize sizes the column to the Box after the other children are measured, so
        // the column does not grow the card. The 50dp vertical padding for identity entry clears
        // the banner, which ends at 41dp (17dp top padding plus 24dp height); otherwise 30dp is
        // used.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = if (ticketUIItem.isIdentityEntry)
                        50.dp
                    else
                        30.dp
                )
                .align(Alignment.TopCenter)
                .matchParentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Identity-entry tickets pass their info URL, so the message becomes a tappable link
            // when that URL is non-empty.
            if (ticketUIItem.isIdentityEntry)
                InAppVerificationMessaging(url = ticketUIItem.identityEntryInfoUrl)
            else
                when (val barcodeType = ticketUIItem.barcodeOrMessaging) {
                    is BarcodeOrMessaging.Barcode -> {
                        // Hands the token, third-party flag and version to the secure entry
                        // composable, along with whether a voucher is present and the wayfinding
                        // colour.
                        SecureEntryComposable(
                            SecureEntryFragment.TokenData(
                                barcodeType.token,
                                barcodeType.isThirdParty,
                                barcodeType.retVersion,
                                voucher != null
                            ),
                            ticketUIItem.wayFindingBackgroundColor
                        )

                        // A voucher adds a caption panel under the barcode, separated by 16dp.
                        if (voucher != null) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Box(
                                modifier = Modifier.background(
                                    color = Color(0xFF242424).copy(alpha = 0.7f),
                                    shape = RoundedCornerShape(4.dp)
                                )
                            ) {
                                // Rounded outline, inset by half the stroke width so it is not clipped
                                Canvas(modifier = Modifier.matchParentSize()) {
                                    // Worked example at density 2: the stroke is 2px and the
                                    // corner radius 8px. The rect starts at (1,1) and is 2px
                                    // narrower and shorter than the box, so the 2px line straddles
                                    // the inset path and stays fully inside the canvas.
                                    val strokeWidth = 1.dp.toPx()
                                    val cornerRadius = 4.dp.toPx()
                                    val halfStroke = strokeWidth / 2
                                    drawRoundRect(
                                        color = Color.White.copy(alpha = 0.2f),
                                        topLeft = Offset(halfStroke, halfStroke),
                                        size = Size(size.width - strokeWidth, size.height - strokeWidth),
                                        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                                        style = Stroke(width = strokeWidth)
                                    )
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 8.dp, vertical = 8.dp)
                                ) {
                                    // Missing section, row or seat values are formatted as empty
                                    // strings rather than the text "null".
                                    Text(
                                        text = stringResource(R.string.tickets_voucher_for, ticketUIItem.section ?: "", ticketUIItem.row ?: "", ticketUIItem.seat ?: ""),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Color.White,
                                        fontWeight = FontWeight.SemiBold,
                                        letterSpacing = 0.28.sp,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 18.sp,
                                        style = TMSDKTheme.typography.bodySmall
                                    )
                                }
                            }
                        }
                    }

                    // Wallet-only barcodes show a prompt to add the ticket to a wallet instead of
                    // a code; the log line records the days-to-event value.
                    BarcodeOrMessaging.BarcodeWalletOnly -> {
                        Log.d("EventTicketItemBarcode", "date: ${ticketUIItem.daysToEvent}")
                        BarcodeAddToWalletMessaging()
                    }

                    BarcodeOrMessaging.UseOwnDevice -> OwnDeviceMessaging()

                    // Called without a URL, so the plain non-link message is shown.
                    BarcodeOrMessaging.InAppVerification ->
                        InAppVerificationMessaging()

                    is BarcodeOrMessaging.BarCodeAvailableBeforeEvent -> {
                        Log.d("EventTicketItemBarcode", " date: ${ticketUIItem.daysToEvent}")
                        DelayedBarcodeDelivery()
                    }

                    is BarcodeOrMessaging.BarcodeAvailableAt -> {
                        Log.d("EventTicketItemBarcode", "date: ${ticketUIItem.daysToEvent}")
                        // Passes the availability string, which selects the bold-date variant when
                        // it is non-empty.
                        DelayedBarcodeDelivery(barcodeType.availableAt)
                    }

                    // The help-centre state leaves the centre column empty.
                    BarcodeOrMessaging.BarcodeHelpCenter -> {}
                }
        }
        // Bottom details are aligned to the bottom edge of the Box. On a non-Tickets tab the
        // voucher is passed as is, and it may be null.
        if (selectedTab == TicketTabs.Tickets)
            EventTicketItemBarcodeDetails(Modifier.align(Alignment.BottomCenter), ticketUIItem)
        else
            VoucherItemDetails(Modifier.align(Alignment.BottomCenter), voucher)
    }
}

/**
 * Shows the event artwork cropped to 426dp high, or the placeholder drawable until a bitmap has
 * loaded.
 */
@Composable
fun EventTicketImage(image: String?) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The bitmap is remembered without a key, so it survives recomposition for as long as this
    // composable stays in the composition.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on bitmap, so the effect runs once with null and again after a successful load, when
    // the null check stops a second fetch. If the load yields null, the key never changes and the
    // placeholder stays. A null image URL skips loading altogether.
    LaunchedEffect(bitmap) {
        if (bitmap == null) {
            image?.let { url ->
                coroutineScope.launch {
                    bitmap = getBitmapFromUrl(context, url)
                }
            }
        }
    }

    if (bitmap != null) {
        // The non-null assertion is made on the value the null check above just saw.
        Image(
            bitmap = bitmap!!.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(426.dp),
            contentScale = ContentScale.Crop
        )
    } else {
        Image(
            painter = painterResource(R.drawable.tickets_placeholder_event_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(426.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Builds the assignment banner title from a three-way flag: null adds nothing, true adds a
 * dependent or guest message, and false adds the assigned-to-you preview text.
 */
@Composable
fun AssignTicketsBanner(shouldShowAssignInfo: Boolean?, isGenericQR: Boolean) {
    val dependentMessage =
        when (shouldShowAssignInfo) {
            null -> null
            true -> {
                // isGenericQR picks the guest wording, otherwise the dependant wording, and the
                // choice is substituted into the assigned-barcode template.
                val guestOrDependent = if (isGenericQR) {
                    stringResource(id = R.string.tickets_assign_guest_generic)
                } else {
                    stringResource(id = R.string.tickets_assign_dependant_generic)
                }
                stringResource(id = R.string.tickets_assign_assigned_barcode_to_you_dependent, guestOrDependent)
            }
            false -> {
                stringResource(id = R.string.tickets_assign_preview_assigned_to_you)
            }
        }

    val assignTitle = buildString {
        append(stringResource(R.string.tickets_assign_your_ticket))
        // Appends the suffix only for a non-null, non-empty message. For example, a message "X"
        // gives "<your ticket text> - X", while null gives the base title alone.
        if (!dependentMessage.isNullOrEmpty())
            append(" - $dependentMessage")
    }

    // The row is padded 17dp from the top and is 24dp tall, which sets the offset the
    // identity-entry column padding in the card has to clear.
    Row(
        modifier = Modifier
            .padding(top = 17.dp)
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .fillMaxWidth()
            .height(24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.assign_icon),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
        )
        Text(
            text = assignTitle,
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            style = TMSDKTheme.typography.labelSmall
        )
    }
}

/**
 * Shows the in-app verification notice. With a non-empty URL, part of the text becomes a clickable
 * link that opens the URL in a web view.
 */
@Composable
fun InAppVerificationMessaging(modifier: Modifier = Modifier, url: String? = null) {

    val context = LocalContext.current

    val annotatedString = if (!url.isNullOrEmpty()) {
        // The linked part of the message is wrapped in asterisks
        val parts = stringResource(R.string.tickets_ticket_details_follow_in_app_verification_link).split("*")
        buildAnnotatedString {
            append(parts[0])
            withLink(
                LinkAnnotation.Clickable(
                    "InAppVerificationMessaging",
                    TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
                ) {
                    // The helper's result is passed to startActivity, so it supplies the Intent
                    // for the web view. The click lambda keeps the context and URL from this
                    // composition.
                    context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                }
            ) {
                append(parts[1])
            }
        }
    } else {
        // Without a URL the same panel shows the plain, unlinked message.
        buildAnnotatedString {
            append(stringResource(R.string.tickets_ticket_details_follow_in_app_verification))
        }
    }

    // The modifier order matters: border, then background, then padding puts the 12dp padding
    // inside both the border and the fill.
    Text(
        text = annotatedString,
        modifier = modifier
            .border(1.dp, Color.White.copy(alpha = 0.2f))
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .fillMaxWidth()
            .padding(all = 12.dp),
        color = Color.White,
        letterSpacing = 0.28.sp,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Shows a panel with an icon beside text saying the tickets are on the owner's own device, spaced
 * 12dp apart and aligned to the top.
 */
@Composable
fun OwnDeviceMessaging() {
    Row(
        modifier = Modifier
            .border(1.dp, Color.White.copy(alpha = 0.2f))
            .fillMaxWidth()
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .padding(all = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        Image(painter = painterResource(id = R.drawable.transfer_base), contentDescription = null)
        Text(
            text = stringResource(R.string.tickets_ticket_details_tickets_on_own_device),
            color = Color.White,
            letterSpacing = 0.28.sp,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

/**
 * Tells the user when the barcode will appear. A non-empty date selects a template with the date
 * in bold; otherwise a days-before text uses daysBeforeEvent, which defaults to 3.
 */
@Composable
fun DelayedBarcodeDelivery(
    date: String? = null,
    daysBeforeEvent: Int = 3
) {
    val annotatedString = when {
        !date.isNullOrEmpty() -> {
            // The bold part of the message is wrapped in asterisks
            val fullString = stringResource(R.string.tickets_ticket_details_barcode_available_at, date)
            // Needs at least two asterisks after formatting. For "Available *Nov 3 at 2:00 PM*
            // here", parts are "Available ", the bold date, and " here".
            val parts = fullString.split("*")

            buildAnnotatedString {
                append(parts[0])
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(parts[1])
                }
                append(parts[2])
            }
        }

        else -> buildAnnotatedString {
            append(
                stringResource(
                    R.string.tickets_ticket_details_barcode_available_days_before,
                    daysBeforeEvent
                )
            )
        }
    }

    // The 72dp height minus 12dp padding on each side leaves 48dp of content, which matches the
    // blurred barcode icon's size.
    Row(
        modifier = Modifier
            .border(1.dp, Color.White.copy(alpha = 0.2f))
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .fillMaxWidth()
            .height(72.dp)
            .padding(all = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon stack does not use, so long messages
        // wrap instead of pushing the icon out.
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f),
            color = Color.White,
            style = TMSDKTheme.typography.bodySmall,
        )
        Box {
            // Unbounded edge treatment lets the 1.5dp blur spread past the icon's bounds instead
            // of being cut at its edges.
            Image(
                painter = painterResource(R.drawable.ic_blur_barcode),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(48.dp)
                    .blur(1.5.dp, BlurredEdgeTreatment.Unbounded)
            )
            // The 24dp lock is drawn after the blurred icon, so it sits centred on top of it.
            Image(
                painter = painterResource(R.drawable.lock),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)
            )
        }
    }
}

/**
 * Stacks a bold add-to-wallet heading above a dimmed line giving security reasons; the second line
 * uses the Material onSurfaceVariant colour at 80% alpha.
 */
@Composable
fun BarcodeUnavailable() {
    Column(
        modifier = Modifier
            .border(1.dp, Color.White.copy(alpha = 0.2f))
            .fillMaxWidth()
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .padding(all = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.28.sp,
            style = TicketsSDKTheme.typography.captionMedium
        )
        Text(
            text = stringResource(R.string.tickets_ticket_details_barcode_unavailable_security_reasons),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
            letterSpacing = 0.28.sp,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

/**
 * A single-text panel with the same border, fill and padding as the other message panels; callers
 * may prepend modifiers.
 */
@Composable
fun BarcodeAddToWalletMessaging(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
        modifier = modifier
            .border(1.dp, Color.White.copy(alpha = 0.2f))
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .fillMaxWidth()
            .padding(12.dp),
        color = Color.White,
        letterSpacing = 0.28.sp,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Mirrors InAppVerificationMessaging, using the help-centre strings and link tag. A non-empty URL
 * turns the span after the first asterisk into a link that opens the web view.
 */
@Composable
fun HelpCenterMessaging(modifier: Modifier = Modifier, url: String? = null) {
    val context = LocalContext.current
    val annotatedString = if (!url.isNullOrEmpty()) {
        // The linked part of the message is wrapped in asterisks
        val parts = stringResource(R.string.tickets_ticket_details_help_center_link).split("*")
        buildAnnotatedString {
            append(parts[0])
            withLink(
                LinkAnnotation.Clickable(
                    "HelpCenterMessaging",
                    TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
                ) {
                    context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                }
            ) {
                append(parts[1])
            }
        }
    } else {
        buildAnnotatedString {
            append(stringResource(R.string.tickets_ticket_details_help_center))
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier
            .border(1.dp, Color.White.copy(alpha = 0.2f))
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .fillMaxWidth()
            .padding(all = 12.dp),
        color = Color.White,
        letterSpacing = 0.28.sp,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Loads the image on the IO dispatcher and returns null when the result has no drawable or the
 * drawable is not a BitmapDrawable. Otherwise it returns the bitmap after
 * mirrorImageTransformation.
 */
private suspend fun getBitmapFromUrl(context: Context, url: String): Bitmap? {
    return withContext(Dispatchers.IO) {
        // Disabling hardware bitmaps gives a software bitmap whose pixels can be read, which a
        // bitmap transformation and asImageBitmap drawing need.
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        // execute suspends until the request finishes and uses the app-wide Coil image loader for
        // this context.
        coil.Coil.imageLoader(context)
            .execute(request).drawable.let { drawable ->
                (drawable as? BitmapDrawable)?.bitmap?.mirrorImageTransformation()
            }
    }
}

/////////////////////////// Previews ////////////////////////////////////

@Composable
@Preview
fun DelayedBarcodeDeliveryPreview() {
    // Default arguments, so this shows the three-days-before text.
    DelayedBarcodeDelivery()
}

@Composable
@Preview
fun DelayedBarcodeDeliveryTimePreview() {
    // A non-empty date exercises the split with bold text, so the preview string has to contain
    // two asterisks once formatted.
    DelayedBarcodeDelivery("Nov 3 at 2:00 PM")
}

@Composable
@Preview
fun BarcodeUnavailablePreview() {
    BarcodeUnavailable()
}

@Composable
@Preview
fun InAppVerificationMessagingPreview() {
    InAppVerificationMessaging()
}

@Composable
@Preview
fun InAppVerificationMessagingURLPreview() {
    // A non-empty URL renders the link variant of the message.
    InAppVerificationMessaging(url = "http://www.someurl.com")
}

@Composable
@Preview
fun OwnDeviceMessagingPreview() {
    OwnDeviceMessaging()
}

@Composable
@Preview
fun HelpCenterMessagingPreview() {
    HelpCenterMessaging()
}

@Composable
@Preview
fun HelpCenterMessagingURLPreview() {
    HelpCenterMessaging(url = "http://www.someurl.com")
}

@Composable
@Preview
fun BarcodeErrorPreview() {
    // Renders the barcode error composable with an empty callback.
    BarcodeError {}
}

/**
 * Needs a ticket with at least one item and at least one voucher, because both lists are read with
 * first().
 */
@Composable
@Preview
fun TestVoucherPreview(ticket: TicketUI) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        // The two trailing positional arguments fill isSelected and isGenericQR in declaration
        // order after the named ones.
        EventTicketItemBarcode(
            ticketUIItem = item,
            eventImageUrl = null,
            sensor = SensorDataUI(),
            selectedTab = TicketTabs.Vouchers,
            voucher = item.vouchers.first(),
            true,
            true
        )
    }
}

@Composable
@Preview
fun EventTicketItemLightModePreview(ticket: TicketUI) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        // The Tickets tab shows the event backdrop; with a null image URL it stays on the
        // placeholder.
        EventTicketItemBarcode(
            ticketUIItem = item,
            eventImageUrl = null,
            selectedTab = TicketTabs.Tickets,
            voucher = item.vouchers.first(),
            isSelected = true,
            isGenericQR = true
        )
    }
}

@Composable
@Preview
fun EventTicketItemDarkModePreview(ticket: TicketUI) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        // Same setup as the preceding preview, but with isSelected and isGenericQR both false, so
        // the banner picks the dependant wording.
        EventTicketItemBarcode(
            ticketUIItem = item,
            eventImageUrl = null,
            selectedTab = TicketTabs.Tickets,
            voucher = item.vouchers.first(),
            isSelected = false,
            isGenericQR = false
        )
    }
}
