/*
 * Draws a full-size empty state for an event list: an icon on a primary-coloured circle, a title
 * and a detail line chosen from EventsScreenType, then up to two full-width square buttons. The
 * background, labels and refresh button follow the system dark-theme setting, while the circle and
 * the custom button use TicketsSDKTheme colours. The custom button appears only when
 * TicketsUiSingleton.hasCustomNoEvent() returns true, and it passes the current Context to that
 * singleton's stored destination. The refresh button always appears and just calls the
 * onRefreshClick the caller passes in.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.TicketsUiSingleton
import androidx.compose.ui.graphics.Color

@Composable
internal fun NoEventsCard(
    modifier: Modifier = Modifier,
    onRefreshClick: () -> Unit = {},
    screenType: EventsScreenType,
) {
    // The when has no else branch, so a new EventsScreenType entry will not compile here until it
    // gets its own title string.
    val text = when (screenType) {
        EventsScreenType.UPCOMING -> {
            stringResource(R.string.tickets_tmx_error_view_zero_tickets_error)
        }
        EventsScreenType.PAST -> {
            stringResource(R.string.tickets_tmx_error_view_zero_tickets_past_events)
        }
    }
    // This is read from the system setting, not from TicketsSDKTheme, so these black and white
    // colours can differ from the SDK's own palette.
    val isDarkTheme = isSystemInDarkTheme()
    // The background and the label swap the same two Color values between themes, so the text always
    // uses the value the background does not.
    val backgroundColor =
        if (isDarkTheme) Color.Black else Color.White
    val labelColor =
        if (isDarkTheme) Color.White else Color.Black
    // LocalContext.current can only be read during composition, not inside the onClick lambda that
    // runs later, so it is captured here.
    val context = LocalContext.current

    val tmxTheme =
        TicketsSDKTheme
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This 96dp square stacks two children, and the later Image draws over the filled
            // circle, so swapping their order would hide the icon.
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = tmxTheme.colors.primary,
                            shape = CircleShape,
                        ),
                )
                // With 24dp of padding on each side of the 96dp box, the icon gets 48dp across (96
                // − 2×24).
                Image(
                    painter = painterResource(id = R.drawable.no_event_pair_icon),
                    contentDescription = stringResource(R.string.tickets_tmx_error_view_zero_tickets_error),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = text,
                color = labelColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // For PAST the Text is still composed, with an empty string, so the 8dp and 25dp
            // spacers around it stay in the same places in both modes.
            Text(
                text = if (screenType == EventsScreenType.PAST) {
                    ""
                } else {
                    stringResource(R.string.tickets_tmx_error_view_zero_tickets_detail)
                },
                color = labelColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(modifier = Modifier.height(25.dp))

            // The button calls the stored destination with the captured Context. If
            // noEventButtonDestination is null, the safe call skips it and the tap does nothing.
            if (com.dranotix.tickets.ticketssdk.TicketsUiSingleton.hasCustomNoEvent()) {
                Button(
                    onClick = {
                        com.dranotix.tickets.ticketssdk.TicketsUiSingleton.noEventButtonState.noEventButtonDestination?.invoke(
                            context,
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(0),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = tmxTheme.colors.primary,
                        contentColor = tmxTheme.colors.onPrimary,
                    ),
                ) {
                    // The singleton's composable supplies all of the button's content, and it
                    // inherits onPrimary as its content colour unless it sets its own.
                    TicketsUiSingleton.NoEventButtonIndicator()
                }
            }

            // The fill and border repeat the backgroundColor/labelColor rule, so the button blends
            // into the card with only a 0.5dp outline. RoundedCornerShape(0) means a 0 percent
            // radius, so the corners are square. contentColor comes from tickets_white, but the
            // label below passes labelColor directly, so that resource only reaches content that
            // does not set its own colour.
            Button(
                onClick = onRefreshClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .border(0.5.dp, if (isDarkTheme) Color.White else Color.Black, shape = RectangleShape),
                shape = RoundedCornerShape(0),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isDarkTheme) Color.Black else Color.White,
                    contentColor = colorResource(R.color.tickets_white),
                ),
            ) {
                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_button_refresh),
                    color = labelColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
