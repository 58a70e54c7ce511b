/*
 * Key function that returns null for every item, whatever its value.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
