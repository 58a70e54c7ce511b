/*
 * One selectable country: name string and icon drawable resource ids, a code, and an ISO string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CountryOption(
    @StringRes val id: Int,
    @DrawableRes val icon: Int,
    val code: Int,
    val iso: String
)
