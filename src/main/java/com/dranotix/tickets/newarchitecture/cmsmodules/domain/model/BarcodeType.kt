/*
 * Lists the four barcode formats a model value can name.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class BarcodeType {
    CODE_128,
    QR_CODE,
    AZTEC,
    PDF_417
}
