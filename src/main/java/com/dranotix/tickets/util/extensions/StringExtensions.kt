/*
 * Case-insensitive check for "UPSELL"; a null receiver gives false.
 */
package com.dranotix.tickets.util.extensions

internal fun String?.verifyUpsell() : Boolean {
    return (this.equals("UPSELL", ignoreCase = true))
}
