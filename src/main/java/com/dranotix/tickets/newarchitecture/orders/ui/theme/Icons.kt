/*
 * Gathers the drawables used by the orders screens and exposes each one as a Compose painter. No
 * property has a backing field. Each getter calls painterResource with its R.drawable id, so every
 * read resolves the drawable again and this object stores no painter. Because each getter is
 * marked @Composable, the icons can only be read from composable code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dranotix.tickets.R

object Icons {
    val selected
        @Composable
        get() = painterResource(R.drawable.selected)

    val message
        @Composable
        get() = painterResource(R.drawable.message)

    val upgrade
        @Composable
        get() = painterResource(R.drawable.upgrade)

    val transfer
        @Composable
        get() = painterResource(R.drawable.transfer)

    val pair
        @Composable
        get() = painterResource(R.drawable.pair)

    val barcode
        @Composable
        get() = painterResource(R.drawable.barcode)

    val user
        @Composable
        get() = painterResource(R.drawable.user)

    val chevronRight
        @Composable
        get() = painterResource(R.drawable.chevron_right)

    val arrowRight
        @Composable
        get() = painterResource(R.drawable.arrow_right)

    val single
        @Composable
        get() = painterResource(R.drawable.single)

    val money
        @Composable
        get() = painterResource(R.drawable.money)

    /**
     * Here the property name and the drawable name differ, as they do for info and error below. If
     * a drawable file is renamed, update the matching R.drawable reference.
     */
    val assign
        @Composable
        get() = painterResource(R.drawable.assign_icon)

    val edit
        @Composable
        get() = painterResource(R.drawable.edit)

    val receipt
        @Composable
        get() = painterResource(R.drawable.receipt)

    val mobileTicket
        @Composable
        get() = painterResource(R.drawable.mobile_ticket)

    val chevronLeft
        @Composable
        get() = painterResource(R.drawable.chevron_left)

    val collection
        @Composable
        get() = painterResource(R.drawable.collection)

    val delayedDelivery
        @Composable
        get() = painterResource(R.drawable.delayed_delivery)

    val print
        @Composable
        get() = painterResource(R.drawable.print)

    val external
        @Composable
        get() = painterResource(R.drawable.external)

    val delete
        @Composable
        get() = painterResource(R.drawable.delete)

    val help
        @Composable
        get() = painterResource(R.drawable.help)

    /**
     * helpDark and help are separate drawables. Nothing here picks one by theme, so the caller
     * chooses which to show.
     */
    val helpDark
        @Composable
        get() = painterResource(R.drawable.help_dark)

    val resale
        @Composable
        get() = painterResource(R.drawable.resale)

    val creditCard
        @Composable
        get() = painterResource(R.drawable.credit_card)

    val info
        @Composable
        get() = painterResource(R.drawable.information)

    val options
        @Composable
        get() = painterResource(R.drawable.options)

    val error
        @Composable
        get() = painterResource(R.drawable.error_filled)
}
