package com.dranotix.tickets.newarchitecture.util.text

/**
 * Filters out entries with null values in this map.
 */
inline fun <A, B> Map<A, B?>.filterNotNullValues(): Map<A, B> {
    // Builds a new map; mutableMapOf keeps the source's iteration order.
    val mutableMap = mutableMapOf<A, B>()
    for ((a, b) in this) {
        if (b != null) {
            mutableMap[a] = b
        }
    }
    return mutableMap
}

/**
 * Groups elements of this original collection by the key returned by the given [keySelector] function
 * applied to each element. If the key is null, the element is ignored.
 */
inline fun <T, K : Any> Iterable<T>.groupByNotNull(keySelector: (T) -> K?): Map<K, List<T>> {
    val map = mutableMapOf<K, MutableList<T>>()
    for (element in this) {
        val key = keySelector(element)
        if (key != null) {
            // Groups follow first-seen key order, and elements keep their original order within
            // each group.
            val list = map.getOrPut(key) { mutableListOf() }
            list.add(element)
        }
    }
    return map
}
