/*
 * Turns a per-item key function into a key lookup by index over items.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
