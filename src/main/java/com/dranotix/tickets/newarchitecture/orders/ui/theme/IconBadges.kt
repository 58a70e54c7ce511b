/*
 * Exposes the alert badge drawable as a painter, read through a composable getter.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dranotix.tickets.R

object IconBadges {
    val alert
        @Composable
        get() = painterResource(R.drawable.alert_badge)
}
