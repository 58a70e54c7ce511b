/*
 * Turns a message into a black-and-white Bitmap. The BarcodeType picks a ZXing writer, a barcode
 * format and a hint map, and the writer encodes the message to a BitMatrix. Each set module then
 * becomes a black pixel and each clear one a white pixel. Both writers are created lazily and
 * reused by later calls on the same instance. PDF417 output made for a customer key is mirrored
 * top to bottom, and a WriterException yields null.
 */
package com.dranotix.presence.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.pdf417.encoder.Dimensions
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.dranotix.presence.BarcodeType

class CreateTokenBitmapUseCase {

    private val qrCodeWriter: QRCodeWriter by lazy { QRCodeWriter() }

    private val pdF417Writer: PDF417Writer by lazy { PDF417Writer() }

    /**
     * bitmapWidth and bitmapHeight are only the size requested from the writer; the returned
     * bitmap takes the BitMatrix's own width and height.
     */
    operator fun invoke(
        messageToEncode: String,
        barcodeType: BarcodeType,
        bitmapWidth: Int,
        bitmapHeight: Int,
        customerKey: String?,
        imageFlipped: Boolean
    ): Bitmap? {
        try {
            val writer: Writer = when (barcodeType) {
                is BarcodeType.Pdf417 -> pdF417Writer
                is BarcodeType.QrCode -> qrCodeWriter
            }

            val format = when (barcodeType) {
                is BarcodeType.Pdf417 -> BarcodeFormat.PDF_417
                is BarcodeType.QrCode -> BarcodeFormat.QR_CODE
            }

            // Only SignedAndEncrypted gets the fixed-grid hints; the other PDF417 types share
            // PDF_HINTS. This when is used as an expression and must stay exhaustive, so any new
            // BarcodeType subtype needs its hints chosen here.
            val hints = when (barcodeType) {
                BarcodeType.Pdf417.Rotating.Default,
                BarcodeType.Pdf417.Rotating.Encrypted,
                BarcodeType.Pdf417.Static -> PDF_HINTS
                is BarcodeType.Pdf417.Rotating.SignedAndEncrypted -> SIGNED_PDF_HINTS

                BarcodeType.QrCode -> QR_HINTS
            }

            val bitMatrix = writer.encode(
                messageToEncode,
                format,
                bitmapWidth,
                bitmapHeight,
                hints
            )

            val width = bitMatrix?.width
            val height = bitMatrix?.height

            if (bitMatrix == null || width == null || height == null) {
                return null
            }

            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            for (x in 0 until width) { // fill
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            // A PDF417 bitmap for a customer key is flipped vertically unless it is already flipped.
            return if (customerKey != null && writer is PDF417Writer) {
                val matrix = Matrix()
                if (!imageFlipped) {
                    // A y scale of -1 mirrors the rows top to bottom; createBitmap returns a new
                    // bitmap of the same size and leaves the filled one as it was.
                    matrix.preScale(1.0f, -1.0f)
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                } else {
                    bitmap
                }
            } else {
                bitmap
            }
        } catch (e: WriterException) {
            return null
        }
    }

    private companion object {
        /**
         * Medium error correction and a zero margin, so the QR code has no quiet zone around it.
         */
        val QR_HINTS = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 0
        )

        val PDF_HINTS = mapOf(
            EncodeHintType.MARGIN to 0
        )

        /* The signed token is laid out in 36 rows and 6 columns, so the PDF417 dimensions
            and the margin are fixed here.
         */

        const val SIGNED_RET_ROW_COUNT = 36
        const val SIGNED_RET_COLUMN_COUNT = 6
        /**
         * Dimensions takes min and max columns, then min and max rows. Equal bounds therefore
         * force exactly 6 columns by 36 rows, with a margin of 2. A message that cannot fit that
         * grid makes encode throw a WriterException, so invoke returns null.
         */
        val SIGNED_PDF_HINTS =
            mapOf(
                EncodeHintType.PDF417_DIMENSIONS to
                    Dimensions(
                        SIGNED_RET_COLUMN_COUNT,
                        SIGNED_RET_COLUMN_COUNT,
                        SIGNED_RET_ROW_COUNT,
                        SIGNED_RET_ROW_COUNT
                    ),
                EncodeHintType.MARGIN to 2
            )
    }
}
