/*
 * Renders a CMS-driven header block in Compose. CMSMHeaderView is the entry point: it stacks an
 * optional 200dp card holding background media, prebuilt artwork, a barcode foreground, overlay
 * text and a gradient, then an optional under-content card, a map button and a row of action
 * buttons. The corner rounding of the two cards depends on which sections exist, so they join
 * without a visible seam. Every colour goes through validateColor, which prefers the dark hex in
 * dark theme, parses it, and falls back to a default for the component type. Action buttons pass
 * their action, together with the order and ticket info, to CMSNavigation, and the map button
 * fires a geo intent.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.LoadBarcodeView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.VideoPlayerView

@Composable
fun PrebuiltMapView() {
    // The static directions artwork is stretched with FillBounds to fill the header box whatever
    // its aspect ratio. CMSMHeaderView draws it only for venue directions when no background is
    // given.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.tickets_directions_header),
            contentDescription = "Map Image View",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun PrebuiltAccountManagerSeatUpgrade(header: CMSModule.Header) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The prebuilt artwork and the title are fallbacks. Each one is drawn only when the CMS
        // header leaves its slot (background or onContent) empty, so CMS-supplied content always
        // replaces it.
        if (header.background == null) {
            Image(
                painter = painterResource(R.drawable.seat_upgrade),
                contentDescription = "Seat Upgrade View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // This title stands in for overlay text only when none is supplied, so two text layers are
        // never drawn over each other.
        if (header.onContent == null) {
            Text(
                text = stringResource(R.string.tickets_seat_upgrades_title),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                color = ComposeColor.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
fun PrebuiltVenueConcessions(header: CMSModule.Header) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (header.background == null) {
            Image(
                painter = painterResource(R.drawable.tacos_venue_next),
                contentDescription = "Venue Concession Image View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        if (header.onContent == null) {
            Column {
                // The weighted inner column takes all the height left in the box. That pushes the
                // closing line below it to the bottom edge, where it is end-aligned.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)) {
                    Text(text = stringResource(R.string.tickets_food),
                        modifier = Modifier.fillMaxWidth(),
                        color = ComposeColor.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = stringResource(R.string.tickets_merch),
                        modifier = Modifier.fillMaxWidth(),
                        color = ComposeColor.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = stringResource(R.string.tickets_experiences),
                        modifier = Modifier.fillMaxWidth(),
                        color = ComposeColor.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(text = stringResource(id = R.string.tickets_at_your_fingertips),
                    color = ComposeColor.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth())
            }
        }
    }
}

/**
 * The flags select prebuilt layouts. order and info are not used for layout and are only passed on
 * to the action buttons. When isCompact is true, all three 24dp spacers are dropped.
 */
@Composable
fun CMSMHeaderView(
    header: CMSModule.Header,
    isCompact: Boolean = false,
    isVenueDirections: Boolean = false,
    latLng: TicketsModuleDelegate.LatLng? = null,
    isAccountManagerSeatUpgrades: Boolean = false,
    isVenueConcessions: Boolean = false,
    order: Order,
    info: TicketInfo? = null
) {
    // Venue directions are only shown with a usable location
    if (isVenueDirections && (latLng == null || latLng.latitude == 0.0 || latLng.longitude == 0.0)) {
        // Returning before any layout means nothing is emitted for this header at all: no spacers,
        // no cards, no map button and no action buttons.
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        if (!isCompact) {
            Spacer(modifier = Modifier.height(24.dp))
        }
        Box {
            Column {
                // The top card is drawn only when it has something to show. A header that has only
                // underContent gets just the lower card.
                if (header.onContent != null || header.background != null || header.foreground != null) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomEnd = if (header.background == null && header.onContent == null || header.underContent == null) 16.dp else 0.dp,
                            bottomStart = if (header.background == null && header.onContent == null || header.underContent == null) 16.dp else 0.dp
                        )
                    ) {
                        // The children of this Box are drawn in order, each on top of the last:
                        // prebuilt map, background, prebuilt artwork, barcode, overlay text, and
                        // finally the gradient over all of them.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)) {
                                // The prebuilt map is a fallback only. A CMS background replaces
                                // it, and when the background is a MapView it draws the same
                                // artwork itself.
                                if (isVenueDirections && header.background == null) {
                                    PrebuiltMapView()
                                }

                                when (val background = header.background) {
                                    is Background.AvContent -> {
                                        VideoPlayerView(background)
                                    }
                                    is Background.Image -> {
                                        // If either dimension is missing, the ratio falls back to
                                        // 1 (square). For example, width 1600 and height 800 gives
                                        // 2.0, which LoadedImageView passes to aspectRatio.
                                        val ratio = if (background.width == null || background.height == null) 1f
                                        else (background.width / background.height).toFloat()
                                        LoadedImageView(background.color, background.darkColor, background.url, ratio, background.forced)
                                    }
                                    is Background.MapView -> {
                                        MapView(background)
                                    }
                                    null -> { }
                                }

                                // At most one prebuilt layout is drawn. If both flags are true,
                                // the seat-upgrade layout wins.
                                if (isAccountManagerSeatUpgrades) {
                                    PrebuiltAccountManagerSeatUpgrade(header = header)
                                } else if (isVenueConcessions) {
                                    PrebuiltVenueConcessions(header = header)
                                }

                                // The `is` check smart-casts foreground, so the barcode view
                                // receives the Barcode subtype.
                                if (header.foreground is Foreground.Barcode) {
                                    LoadBarcodeView(header.foreground)
                                }

                                header.onContent?.let { onContent ->
                                    TextOnContentView(onContent)
                                }

                            // The gradient is drawn last, so a nonzero gradient value also darkens
                            // the overlay text and the barcode beneath it. When onContent or its
                            // gradient is null, alpha becomes 0 and the layer is invisible.
                            GradientView(alpha = header.onContent?.gradient?.toFloat())
                        }
                    }
                }
                // The top corners follow the same rule as the upper card's bottom corners. They
                // are rounded only when there is neither a background nor onContent. In that case
                // the upper card, if it exists for a foreground alone, also keeps rounded bottom
                // corners.
                header.underContent?.let { underContent ->
                    Card(
                        shape = RoundedCornerShape(
                            topStart = if (header.background == null && header.onContent == null) 16.dp else 0.dp,
                            topEnd = if (header.background == null && header.onContent == null) 16.dp else 0.dp,
                            bottomEnd = 16.dp,
                            bottomStart = 16.dp
                        ),
                        colors = CardDefaults.cardColors(
                            containerColor = validateColor(
                                colorHex = underContent.color,
                                darkColorHex = underContent.darkColor,
                                components = Components.BOX
                            )
                        )
                    ) {
                        TextUnderContentView(underContent)
                    }
                }

                if (!isCompact) {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        // The button appears only when the MapView background has both coordinates. It is placed
        // below the cards, outside the rounded shapes.
        if (header.background is Background.MapView && header.background.latitude != null && header.background.longitude != null) {
            MapViewButton(header.background.latitude, header.background.longitude)
        }
        header.actionButtons?.let { actionButtons ->
            ActionButtonsView(actionButtons, order, info)
        }

        if (!isCompact) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun MapViewButton(
    latitude: Double,
    longitude: Double
) {
    // The Context is read during composition so the click lambda, which runs outside composition,
    // can start an activity.
    val context = LocalContext.current
    Button(
        onClick = { openGoogleMaps(context, latitude, longitude) },
        modifier = Modifier
            .height(37.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ComposeColor(Color.parseColor("#026CDF")))
    ) {
        Text("Map")
    }
}

/**
 * Builds a geo: URI centred on 0,0 at zoom 16, with a query for the given point, and pins it to
 * the maps app package. For example, 51.5 and -0.12 produce "geo:0,0?z=16&q=51.5,-0.12".
 */
fun openGoogleMaps(context: Context, latitude: Double, longitude: Double): Intent {
    val gmmIntentUri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")
    // If that package is not installed, the exception is caught and printed, so the tap does
    // nothing instead of crashing. The intent is returned in either case.
    try {
        context.startActivity(mapIntent, null)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }

    return mapIntent
}

@Composable
fun MapView(
    mapView: Background.MapView
) {
    // Nothing is drawn unless both coordinates exist. The coordinates are not otherwise used here:
    // the view shows the same static directions artwork as PrebuiltMapView.
    if (mapView.latitude == null || mapView.longitude == null) { return }

    Box (modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.tickets_directions_header),
            contentDescription = "Map Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun ActionButtonsView(
    actionButtons: List<ActionButton>,
    order: Order,
    info: TicketInfo? = null
) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Every button gets weight 1, so n buttons share the row width equally after the 18dp
            // gaps are taken out.
            actionButtons.forEachIndexed { index, button ->
                val isButtonEnabled = button.enabled != false
                // A button with a null action does nothing when tapped. Otherwise a new
                // CMSNavigation is built for each click and handles the action with this order and
                // ticket info.
                Button(
                    onClick = {
                        button.action?.let { action ->
                            CMSNavigation(context).processAction(action, order, info)
                        }
                    },
                    enabled = isButtonEnabled,
                    shape = RoundedCornerShape(2.dp),
                    modifier = Modifier
                        .height(37.dp)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = validateColor(
                            colorHex = button.backgroundColor,
                            darkColorHex = button.backgroundDarkColor,
                            components = Components.BUTTON
                        )
                    )
                ) {
                    Text(
                        text = button.title?.text ?: "Button",
                        color = validateColor(
                            colorHex = button.title?.color,
                            darkColorHex = button.title?.darkColor,
                            components = Components.TEXT
                        ),
                        maxLines = 1
                    )
                }

                // Spacers go only between buttons. With three buttons, indices 0 and 1 add
                // spacers, which gives two gaps and none at the ends.
                if (index < actionButtons.size - 1) {
                    Spacer(modifier = Modifier.width(18.dp))
                }
            }
        }
    }
}

@Composable
fun GradientView(
    alpha: Float?
) {
    // The colour stops are black at both ends and transparent in the middle. Brush.linearGradient
    // with its default offsets runs from the top-left corner to the bottom-right corner, so it
    // darkens two opposite corners.
    val colors = arrayOf(
        0f to ComposeColor.Black,
        0.5f to ComposeColor.Transparent,
        1f to ComposeColor.Black
    )
    // alpha scales the whole brush. A null value becomes 0, which is fully transparent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(*colors),
                alpha = alpha ?: 0f
            )
    )
}

@Composable
fun TextOnContentView(
    onContent: OnContent
) {
    Column {
        Box(modifier = Modifier.fillMaxSize()) {
            // SpaceBetween pins the top text to the top, the middle text to the centre and the
            // bottom text to the bottom. A missing text becomes an empty string, so the other
            // lines keep their positions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The default alignments are start, centre and end from top to bottom. They apply
                // only when the CMS gives no alignment for that line.
                Text(
                    text = onContent.topText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(
                        colorHex = onContent.topText?.color,
                        darkColorHex = onContent.topText?.darkColor,
                        components = Components.TEXT
                    ),
                    fontWeight = FontWeight.Bold,
                    textAlign = alignText(onContent.topText?.alignment, TextAlign.Start),
                    style = MaterialTheme.typography.titleLarge,
                )

                Text(
                    text = onContent.middleText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(
                        colorHex = onContent.middleText?.color,
                        darkColorHex = onContent.middleText?.darkColor,
                        components = Components.TEXT
                    ),
                    fontWeight = FontWeight.Bold,
                    textAlign = alignText(onContent.middleText?.alignment, TextAlign.Center),
                    style = MaterialTheme.typography.titleLarge,
                )

                Text(
                    text = onContent.bottomText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(
                        colorHex = onContent.bottomText?.color,
                        darkColorHex = onContent.bottomText?.darkColor,
                        components = Components.TEXT
                    ),
                    fontWeight = FontWeight.Bold,
                    textAlign = alignText(onContent.bottomText?.alignment, TextAlign.End),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
    }
}

@Composable
fun TextUnderContentView(
    underContent: UnderContent
) {
    Column {
        // A missing title still takes up a padded row, because it is drawn as an empty string.
        Text(
            text = underContent.title?.text ?: "",
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            color = validateColor(
                colorHex = underContent.title?.color,
                darkColorHex = underContent.title?.darkColor,
                components = Components.TEXT
            ),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // The null check smart-casts message so its fields can be read directly. With no message,
        // only the title row is shown.
        if (underContent.message != null) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)) {
                // A platform TextView is used here instead of Compose Text so Linkify can turn web
                // URLs, email addresses and phone numbers into tappable links.
                DefaultLinkifyText(
                    text = underContent.message.text,
                    color = underContent.message.color,
                    darkColor = underContent.message.darkColor,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
fun DefaultLinkifyText(
    modifier: Modifier = Modifier,
    text: String?,
    color: String?,
    darkColor: String?
) {
    val context = LocalContext.current
    // remember keeps the same TextView across recompositions at this call site, and the factory
    // just returns it. That way the update block always works on one view.
    val view: TextView = remember { TextView(context) }

    // The colour is resolved during composition because validateColor is composable and reads the
    // theme, which the update lambda cannot do. It is converted to an ARGB int for setTextColor.
    val validatedColor = validateColor(color, darkColor, Components.TEXT).toArgb()

    // The update block sets the text before calling Linkify.addLinks, because Linkify adds spans
    // to the text the view holds at that moment. LinkMovementMethod is what makes those spans
    // respond to taps. textSize 18f is read as sp by TextView.
    AndroidView(
        factory = { view },
        modifier = modifier,
        update = {
            it.text = text
            it.textSize = 18f
            it.setTextColor(validatedColor)
            it.movementMethod = LinkMovementMethod.getInstance()
            Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }
    )
}

@Composable
fun LoadedImageView(
    color: String? = null,
    darkColor: String? = null,
    imageUrl: String? = null,
    ratio: Float = 1f,
    forced: Boolean = false
) {
    // This shadows the parameter with the resolved colour. The colour shows behind the image, and
    // it fills the whole box when imageUrl is null.
    val color = validateColor(
        colorHex = color,
        darkColorHex = darkColor,
        components = Components.BOX
    )

    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(color)
    ) {
        if (imageUrl != null) {
            // forced is passed as aspectRatio's matchHeightConstraintsFirst argument, so when it
            // is true the size is worked out from the height constraint first. The same
            // placeholder drawable is shown while loading and on error. Crop fills the area and
            // cuts off any overflow.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Loaded Image",
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(ratio, forced),
                placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
                error = painterResource(R.drawable.tickets_placeholder_event_image),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * LEFT maps to Start and RIGHT maps to End, so they swap sides in right-to-left layouts. A null
 * position returns the default the caller passed in.
 */
fun alignText(position: TextAlignment?, defaultTextAlign: TextAlign) : TextAlign {
    return if (position != null) {
        when (position) {
            TextAlignment.LEFT -> {
                TextAlign.Start
            }
            TextAlignment.CENTER -> {
                TextAlign.Center
            }
            TextAlignment.RIGHT -> {
                TextAlign.End
            }
        }
    } else {
        defaultTextAlign
    }
}

// Function to validate color from hex or default.
@Composable
fun validateColor(
    colorHex: String?,
    darkColorHex: String?,
    components: Components
): ComposeColor {
    // The dark hex is used only when the system is in dark theme and a dark hex exists. Otherwise
    // the light hex is used even in dark theme. For example, in dark theme with color "#FFFFFF"
    // and darkColor null, the result is "#FFFFFF".
    val selectedColor = if (isSystemInDarkTheme() && darkColorHex != null) {
        darkColorHex
    } else {
        colorHex
    }

    // A null or unparseable hex falls back to the component default. For example, with a BOX and
    // color "notacolor", parsing fails and 0xFF14161A is returned. A dark hex that fails to parse
    // does not fall back to the light hex.
    return selectedColor?.toColorOrNull() ?: components.getDefaultColor()
}

// Extension function to try to parse color or return null if it fails.
private fun String.toColorOrNull(): ComposeColor? {
    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of colour names, and throws for
    // anything else. That failure becomes null here.
    return try {
        ComposeColor(Color.parseColor(this))
    } catch (e: Throwable) {
        null
    }
}

// Extension function to return the appropriate default color based on the Components enum.
private fun Components.getDefaultColor(): ComposeColor {
    // The when covers every Components entry that appears here with no else branch. Adding an
    // entry therefore breaks compilation until it is given a default.
    return when (this) {
        Components.BOX -> ComposeColor(0xFF14161A)
        Components.TEXT -> ComposeColor.White
        Components.IMAGE -> ComposeColor.Gray
        Components.BUTTON -> ComposeColor.Blue
    }
}
