/*
 * Renders a yellow error banner with a warning icon, a generic error title, a body sentence ending
 * in when data was last refreshed, and an optional subtitle, followed by up to two action buttons.
 * ErrorCard turns the epoch-millisecond timestamp into that sentence through makeLastUpdateText,
 * which needs an Android Context to look up string resources. Which buttons appear depends only on
 * which of the two callbacks the caller passes.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import android.content.Context
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A lastUpdatedMillis of 0 is treated as never updated, and any other value is read as epoch
 * milliseconds. Passing neither callback shows no buttons at all.
 */
@Composable
internal fun ErrorCard(
    modifier: Modifier = Modifier,
    subtitle: String?,
    lastUpdatedMillis: Long,
    onRetry: (() -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
) {
    // This is computed on every composition without remember, so the text reflects the current day
    // only when the card recomposes.
    val lastUpdateText = makeLastUpdateText(
        lastUpdatedMillis,
        LocalContext.current,
    )

    // The first padding is the margin outside the yellow fill and the second is the inset inside
    // it, because the background is drawn between them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Color(0xFFFFB932), RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Warning icon
            Icon(
                painter = painterResource(id = com.dranotix.tickets.R.drawable.tickets_ic_warning_error),
                contentDescription = null,
                tint = colorResource(id = com.dranotix.tickets.R.color.tickets_cosmos),
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_generic_error),
                    color = colorResource(id = com.dranotix.tickets.R.color.tickets_cosmos),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.02.em,
                    lineHeight = 23.sp,
                )
                // The body resource and the last-update phrase are joined with one space rather
                // than through a format argument.
                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_body) + " $lastUpdateText",
                    color = colorResource(id = com.dranotix.tickets.R.color.tickets_cosmos),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.em,
                    lineHeight = 18.sp,
                )
                // A null subtitle leaves out this third line instead of showing empty text.
                subtitle?.let {
                    Text(
                        text = it,
                        color = colorResource(id = com.dranotix.tickets.R.color.tickets_cosmos),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 17.sp,
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (onRetry != null || onLogout != null) {
                // The filled primary button runs retry when it is given and falls back to logout
                // otherwise.
                val action = onRetry ?: onLogout ?: remember { {} }
                Button(
                    onClick = action,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(
                            id = com.dranotix.tickets.R.color.tickets_cosmos,
                        ),
                        contentColor = Color.White,
                    ),
                ) {
                    // The label follows the same preference, so the text always matches the action
                    // chosen above.
                    val label = if (onRetry != null) {
                        stringResource(id = com.dranotix.tickets.R.string.tickets_operation_retry)
                    } else {
                        stringResource(id = com.dranotix.tickets.R.string.tickets_logout)
                    }
                    Text(
                        label,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                        letterSpacing = 0.02.em,
                        lineHeight = 18.sp,
                    )
                }
            }
            // Logout gets its own outlined button only when both callbacks are given. Retry alone
            // gives one filled Retry button, logout alone gives one filled Logout button, and both
            // give a filled Retry button plus an outlined Logout button.
            if (onRetry != null && onLogout != null) {
                Button(
                    onClick = { onLogout() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = colorResource(
                            id = com.dranotix.tickets.R.color.tickets_cosmos,
                        ),
                    ),
                    border = BorderStroke(
                        1.dp,
                        colorResource(id = com.dranotix.tickets.R.color.tickets_cosmos),
                    ),
                ) {
                    Text(
                        stringResource(id = com.dranotix.tickets.R.string.tickets_logout),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                        letterSpacing = 0.02.em,
                        lineHeight = 18.sp,
                    )
                }
            }
        }
    }
}

/**
 * Builds the localized last-update phrase, choosing a time-of-day or a calendar-date format by
 * comparing the stamp's local date with today in the device's default zone.
 */
private fun makeLastUpdateText(lastUpdatedMillis: Long, context: Context): String =
    if (lastUpdatedMillis == 0L) {
        context.getString(R.string.tickets_last_updated_never)
    } else {
        // Converting to a LocalDate in the system zone makes the today check follow the device's
        // calendar day, not UTC.
        val date = Instant.ofEpochMilli(lastUpdatedMillis)
            .atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        // For example, a stamp from 14:05 today gives something like 02:05 PM in the at-phrase,
        // while one from any other day gives a year-month-day string in the on-phrase.
        val format = if (date == today) "hh:mm a" else "yyyy-MM-dd"
        // The formatter needs withZone because it formats an Instant, which carries no zone of its
        // own.
        val dateString =
            DateTimeFormatter.ofPattern(format).withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(lastUpdatedMillis))
        when (date) {
            today -> {
                context.getString(R.string.tickets_last_updated_at, dateString)
            }

            else -> {
                context.getString(R.string.tickets_last_updated_on, dateString)
            }
        }
    }
