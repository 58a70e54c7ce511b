/*
 * White close icon with a localized content description, stored as a composable lambda value.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import androidx.compose.ui.graphics.Color

val RetryDialogCloseIconLambda = @Composable {
    // The icon has no modifier, so it takes its size from Icon's default or from the slot it is
    // placed in.
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.tickets_icon_close_description),
        tint = Color.White
    )
}
