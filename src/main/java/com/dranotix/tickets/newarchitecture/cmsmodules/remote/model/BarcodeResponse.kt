/*
 * Turns a barcode value and its type name into the domain Barcode with the matching ZXing format.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground

import com.google.zxing.BarcodeFormat

data class BarcodeResponse(
    val value: String,
    val type: String
) {
    fun toBarcode(): Foreground.Barcode {
        // Only these four lowercase names match, since the string comparison is case-sensitive;
        // any other value, such as QRCode, throws IllegalArgumentException, so callers must catch
        // it or the conversion fails.
        return when (type) {
            "pdf417" -> Foreground.Barcode(value, BarcodeFormat.PDF_417)
            "qrcode" -> Foreground.Barcode(value, BarcodeFormat.QR_CODE)
            "aztec" -> Foreground.Barcode(value, BarcodeFormat.AZTEC)
            "code128" -> Foreground.Barcode(value, BarcodeFormat.CODE_128)
            else -> throw IllegalArgumentException("Barcode type not supported. Type: $type")
        }
    }
}
