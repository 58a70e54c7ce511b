/*
 * Argument-free serializable object, usable as a type-safe navigation route key.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data object Orders
