/*
 * Declares the fixed set of SDK state values, ending with Unknown.
 */
package com.dranotix.tickets

internal enum class SDKState {
    EventList,
    Tickets,
    Transfer,
    Resale,
    Login,
    SystemDialog,
    Unknown
}
