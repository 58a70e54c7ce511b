/*
 * Lets a modifier chain add steps only when a condition holds; otherwise it returns the chain
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.util

import androidx.compose.ui.Modifier

// Helper for conditional modifier application
inline fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) modifier() else this
}
