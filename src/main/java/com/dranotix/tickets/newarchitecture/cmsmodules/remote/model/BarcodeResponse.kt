package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground

import ns.a_2

data class BarcodeResponse(
    val value: String,
    val type: String
) {
    fun toBarcode(): Foreground.Barcode {
        // Matching is exact and case-sensitive; any type besides these four strings throws
        // IllegalArgumentException, with no fallback.
        return when (type) {
            "pdf417" -> Foreground.Barcode(value, a_2.PDF_417)
            "qrcode" -> Foreground.Barcode(value, a_2.QR_CODE)
            "aztec" -> Foreground.Barcode(value, a_2.AZTEC)
            "code128" -> Foreground.Barcode(value, a_2.CODE_128)
            else -> throw IllegalArgumentException("Barcode type not supported. Type: $type")
        }
    }
}
