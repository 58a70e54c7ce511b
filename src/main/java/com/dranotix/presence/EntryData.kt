package com.dranotix.presence

/**
 * What [decodeToken] reads from an entry token: the barcode and, for rotating barcodes, the
 * secure token and the keys (hex customer and event keys, Base64 device key and its signature).
 */
data class EntryData(
    val barcode: String?,
    val token: String? = null,
    val customerKey: String? = null,
    val eventKey: String? = null,
    val devicePublicKey: String? = null,
    val devicePublicKeySignature: String? = null,
    val rotatingToken: String? = null,
) {
    /** Without a secure token nothing rotates: the barcode is shown as it is. */
    fun isStaticPdf417(): Boolean = token == null

    /** A static barcode made only of QR alphanumeric characters (a microflex barcode). */
    fun isQRCode(): Boolean = isStaticPdf417() && barcode != null && isMicroflexBarcode(barcode)
}
