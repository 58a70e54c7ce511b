/*
 * Bundles a drawable resource ID with two string resource IDs, which lint checks by resource kind.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AccessibilityInfo(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
