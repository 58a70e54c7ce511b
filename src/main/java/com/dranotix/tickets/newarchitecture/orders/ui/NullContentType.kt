/*
 * Content type function that returns null for every item, whatever it is.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
