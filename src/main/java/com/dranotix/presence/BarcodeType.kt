/*
 * Models the kinds of barcode as a sealed hierarchy, each holding a width and height that are
 * Android dimension resource ids rather than sizes. PDF417 splits into a static form and rotating
 * forms, and QrCode passes one width resource for both sides.
 */
package com.dranotix.presence

sealed class BarcodeType(
    open val width: Int,
    open val height: Int
) {
    data object QrCode : BarcodeType(R.dimen.se_sdk_pdf_417_min_width, R.dimen.se_sdk_pdf_417_min_width)

    sealed class Pdf417(
        override val width: Int,
        override val height: Int
    ) : BarcodeType(width, height) {
        data object Static : Pdf417(R.dimen.se_sdk_pdf_417_min_width, R.dimen.se_sdk_pdf_417_min_height)

        sealed class Rotating(
            override val width: Int,
            override val height: Int
        ) : Pdf417(width, height) {
            data object Default : Rotating(R.dimen.se_sdk_pdf_417_min_width, R.dimen.se_sdk_pdf_417_min_height)
            /**
             * Both encrypted rotating kinds use the _ret height resource, while Default shares
             * Static's height.
             */
            data object SignedAndEncrypted : Rotating(R.dimen.se_sdk_pdf_417_min_width, R.dimen.se_sdk_pdf_417_min_height_ret)
            data object Encrypted : Rotating(R.dimen.se_sdk_pdf_417_min_width, R.dimen.se_sdk_pdf_417_min_height_ret)
        }
    }
}
