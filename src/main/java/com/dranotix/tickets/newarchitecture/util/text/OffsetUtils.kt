package com.dranotix.tickets.newarchitecture.util.text

import androidx.compose.ui.geometry.Offset
import kotlin.math.sqrt

/** Returns the Euclidean distance between this offset and [other]. */
fun Offset.getDistance(other: Offset): Float {
    // Symmetric in its arguments; e.g. (0,0) and (3,4) give 5.
    return sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y))
}
