/*
 * Converts Boolean flags to Eligibility: true gives ELIGIBLE, false gives INELIGIBLE.
 */
@file:JvmName("EligibilityKt")

package com.dranotix.tickets.newarchitecture.orders.domain

internal inline fun Boolean.toEligibility(): Eligibility =
    when (this) {
        true -> Eligibility.ELIGIBLE
        false -> Eligibility.INELIGIBLE
    }
