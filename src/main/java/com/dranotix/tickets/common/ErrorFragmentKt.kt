/*
 * Draws a full-screen error layout centred on the screen: an error icon in a primary-coloured
 * circle, a generic headline, an optional HTTP detail line and up to two buttons. Which buttons
 * appear, and which labels they carry, depends only on which of the two callbacks are non-null.
 * The callbacks run only on click, so the caller decides what retry and logout do. The accent
 * colour comes from TicketsSDKTheme.colors.primary, with white used on top of it.
 */
package com.dranotix.tickets.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.graphics.Color

/**
 * Stacks three groups with 32dp gaps: icon, texts, buttons. The caller's modifier is applied to
 * both the outer Box and the first Column, so whatever it sets acts on both.
 */
@Composable
internal fun ErrorScreen(error: ErrorFragment.Error, onRetry: (() -> Unit)?, onLogout: (() -> Unit)?, modifier: Modifier = Modifier) {
    val primaryColor = TicketsSDKTheme.colors.primary
    // Icon tint and filled-button text are fixed to white rather than taken from the theme.
    val onPrimaryColor = Color.White
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The background is set before the padding, so the circle wraps the padding: a 44dp
            // icon plus 26dp on each side gives a 96dp circle.
            Box(
                Modifier.background(primaryColor, shape = CircleShape).padding(26.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.tickets_ic_error_outline),
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = onPrimaryColor
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_generic_error),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.02.em,
                    lineHeight = 28.sp,
                )
                // GenericError adds nothing under the headline; only HttpError adds a second line.
                when (error) {
                    ErrorFragment.Error.GenericError -> Unit
                    is ErrorFragment.Error.HttpError -> {
                        Text(
                            text = if (error.message.isNullOrEmpty()) {
                                stringResource(
                                    R.string.tickets_error_fragment_http_error_description,
                                    error.statusCode
                                )
                            } else {
                                stringResource(
                                    R.string.tickets_error_fragment_http_error_description_with_message,
                                    error.statusCode, error.message
                                )
                            },
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.02.em,
                            textAlign = TextAlign.Center,
                            lineHeight = 26.sp,
                        )
                    }
                }
            }
            Column {
                // The filled button appears when at least one callback exists and runs retry if
                // present, otherwise logout. Its label follows the same choice, so with only
                // logout set it becomes a single filled logout button, and with neither set no
                // buttons appear.
                if (onRetry != null || onLogout != null) {
                    Button(
                        onClick = onRetry ?: onLogout ?: remember { {} },
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = onPrimaryColor
                        )
                    ) {
                        Text(
                            text = onRetry?.let { stringResource(id = R.string.tickets_tmx_error_view_button_try_again) } ?: stringResource(id = R.string.tickets_logout),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.02.em,
                            lineHeight = 18.sp,
                        )
                    }
                }
                // The second button is added only when both callbacks exist, because otherwise the
                // filled button already covers the one action available.
                if (onRetry != null && onLogout != null) {
                    // The outlined style uses a transparent container, primary text and a 1dp
                    // primary border, which sets logout apart from the filled try-again button.
                    Button(
                        onClick = onLogout,
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = primaryColor
                        ),
                        border = BorderStroke(width = 1.dp, color = primaryColor)
                    ) {
                        Text(
                            text = stringResource(id = R.string.tickets_logout),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.02.em,
                            lineHeight = 18.sp,
                        )
                    }
                }
            }
        }
    }
}
