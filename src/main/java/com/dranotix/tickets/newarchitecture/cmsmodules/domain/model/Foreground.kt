/*
 * Foreground content whose only variant pairs a barcode string with its ZXing format.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.google.zxing.BarcodeFormat

sealed class Foreground {
    data class Barcode(val value: String, val type: BarcodeFormat) : Foreground()
}
