/*
 * Two-valued outcome saying whether a given action may be performed.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class Eligibility { ELIGIBLE, INELIGIBLE }
