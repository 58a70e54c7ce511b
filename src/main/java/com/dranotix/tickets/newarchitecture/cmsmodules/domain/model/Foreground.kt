package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import barcode.BarcodeType

/**
 * Sealed, so an exhaustive when must handle each subtype, here only Barcode.
 */
sealed class Foreground {
    data class Barcode(val value: String, val type: BarcodeType) : Foreground()
}
