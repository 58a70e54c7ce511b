/*
 * Builds RET strings and barcode frames through SecureEntryViewModel and reads each one back.
 * Default RETs are split on "::". Encrypted and signed RETs are turned into bytes with ISO-8859-1
 * and parsed as PBRetPayload. The rotating frame is decoded with ZXing's PDF417Reader after any
 * mirroring is undone. Expected TOTP codes are recomputed from keyBytes for whatever time the
 * payload carries, because the tests do not fix the clock for those paths.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.totp.TOTP
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecureEntryRetTest {

    private val dpk = byteArrayOf(1, 2, 3)
    /**
     * These are the ASCII bytes that HEX_KEY spells in hex, so TOTP(keyBytes) yields the same
     * codes the view model derives from HEX_KEY.
     */
    private val keyBytes = "12345678901234567890".toByteArray()
    private val dpks = byteArrayOf(4, 5, 6)

    /**
     * With no signer, the view model comes from the Koin graph with its real signing repository,
     * which the fallback case relies on. With a signer, the same use cases are wired by hand
     * around it.
     */
    private fun viewModel(signer: DeviceSigningRepository? = null): SecureEntryViewModel =
        if (signer == null) SecureEntryKoinContext.koin.get()
        else SecureEntryViewModel(
            SignDeviceKeyUseCase(signer), CreateRetMetadataUseCase(),
            ConvertRetMetadataToProtobufUseCase(ConvertDeviceKeyBindingToProtobufUseCase()), CreateTokenBitmapUseCase()
        )

    @Test
    fun defaultRetJoinsTheTokenTheTotpCodesAndTheTime() {
        val viewModel = viewModel()
        // Date(59_999) is 59 seconds into the epoch, so the time field is 59 and both codes are
        // the T=59 vector, 287082. With an empty second key, only the token and one code are
        // joined, and no time is appended.
        assertEquals("tok::287082::287082::59", viewModel.getNewOTP(Date(59_999), "tok", HEX_KEY, HEX_KEY))
        assertEquals("tok::287082", viewModel.getNewOTP(Date(59_000), "tok", HEX_KEY, ""))
    }

    @Test
    fun encryptedRetIsAPayloadThatReadsBack() {
        // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, which turns the RET string
        // back into the payload bytes.
        val payload = PBRetPayload.parseFrom(viewModel().createEncryptedRet("dG9r", HEX_KEY, dpk, dpks).toByteArray(Charsets.ISO_8859_1))
        // The Base64 token "dG9r" is stored decoded, as "tok".
        assertEquals("tok", payload.secureToken.toStringUtf8())
        val metadata = payload.metadata
        val timestamp = metadata.totp.timestamp
        assertArrayEquals(byteArrayOf(2), metadata.retFormat.toByteArray())
        // The code is recomputed for the payload's own timestamp, since createEncryptedRet takes
        // no time from the test.
        assertEquals(TOTP(keyBytes).generate(timestamp).toInt(), metadata.totp.eventTotp)
        val binding = metadata.deviceKeyBinding
        assertEquals(timestamp, binding.timestamp)
        assertArrayEquals(dpk, binding.devicePublicKey.toByteArray())
        assertArrayEquals(dpks, binding.devicePublicKeySignature.toByteArray())
        assertArrayEquals(byteArrayOf(1), binding.assertion.format.toByteArray())
        // Without a signer, the assertion carries format 1 and an empty signature.
        assertEquals(0, binding.assertion.signature.size())
    }

    @Test
    fun signedRetCarriesTheSignatureOfItsTimeOrFallsBackToEncrypted() {
        val key = SigningDeviceKey(byteArrayOf(9), "SHA256withECDSA")
        var signed = byteArrayOf()
        val signer = object : DeviceSigningRepository {
            // Records the data it was asked to sign and always answers with the same two-byte
            // signature.
            override fun sign(deviceKey: SigningDeviceKey, data: ByteArray) =
                BaseResult.Success(byteArrayOf(7, 7)).also { signed = data }
        }
        val binding = PBRetPayload.parseFrom(
            viewModel(signer).createSignedRet("dG9r", HEX_KEY, dpk, dpks, key)!!.toByteArray(Charsets.ISO_8859_1)
        ).metadata.deviceKeyBinding
        // The signed data is the binding's timestamp as a 4-byte big-endian int, ByteBuffer's
        // default order; for example, timestamp 59 gives 00 00 00 3B.
        assertArrayEquals(ByteBuffer.allocate(4).putInt(binding.timestamp).array(), signed)
        assertArrayEquals(byteArrayOf(7, 7), binding.assertion.signature.toByteArray())
        // No AndroidKeyStore here: the key store's error gives the encrypted RET.
        val fallback = PBRetPayload.parseFrom(viewModel().createSignedRet("dG9r", HEX_KEY, dpk, dpks, key)!!.toByteArray(Charsets.ISO_8859_1))
        // The fallback result still parses as a payload, but it carries the encrypted form's empty
        // signature.
        assertEquals(0, fallback.metadata.deviceKeyBinding.assertion.signature.size())
        assertArrayEquals(dpk, fallback.metadata.deviceKeyBinding.devicePublicKey.toByteArray())
    }

    @Test
    fun rotatingBarcodeShowsANewRetEvery15Seconds() {
        val viewModel = viewModel()
        // The rotating token has both keys set and no retVersion, which selects Rotating.Default.
        setToken(viewModel, SecureEntryFragment.TokenData(entryToken(ROTATING_JSON)), ApplicationProvider.getApplicationContext<Context>())
        shadowOf(Looper.getMainLooper()).idle()
        // The pair's first element is the chosen BarcodeType and its second is the drawn Bitmap.
        val frame = viewModel.uiState.value.bitmap!!.second
        // A PDF417 with a customer key is mirrored on every other frame, starting with the first.
        val first = read(frame, mirrored = true).split("::")
        // Fields are token, code, code and time. Both keys are HEX_KEY, so both codes equal the
        // code for the fourth field.
        assertEquals(listOf("dG9r", otp(first[3]), otp(first[3])), first.take(3))
        // The sleep moves the wall clock on by more than a second, while idleFor below advances
        // only the looper's scheduler clock.
        Thread.sleep(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.SECONDS)
        // assertSame checks object identity: after 14 s the very same frame is still shown.
        assertSame(frame, viewModel.uiState.value.bitmap!!.second)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // One more second, 15 in all, brings the next frame. Mirroring alternates, so this frame
        // is upright.
        val second = read(viewModel.uiState.value.bitmap!!.second, mirrored = false).split("::")
        assertTrue(second[3].toLong() > first[3].toLong())
        assertEquals(listOf("dG9r", otp(second[3]), otp(second[3])), second.take(3))
    }

    private fun otp(time: String) = TOTP(keyBytes).generate(time.toLong())

    @Test
    fun signedLayoutHoldsOnlyShortRets() {
        // With the same other arguments, a 100-character text yields a bitmap and a 600-character
        // text yields null for the signed layout.
        val use = CreateTokenBitmapUseCase()
        val type = BarcodeType.Pdf417.Rotating.SignedAndEncrypted
        assertNotNull(use("x".repeat(100), type, 272, 244, null, false))
        assertNull(use("x".repeat(600), type, 272, 244, null, false))
    }

    private fun read(bitmap: Bitmap, mirrored: Boolean): String {
        // preScale(1f, -1f) flips the frame top to bottom, undoing the mirroring.
        val upright = if (!mirrored) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { preScale(1f, -1f) }, false)
        // A white quiet zone around the barcode, which is drawn without margin.
        val width = upright.width + 40
        val height = upright.height + 40
        // -1 is 0xFFFFFFFF, opaque white in ARGB, so the 20-pixel border on each side reads as the
        // quiet zone.
        val pixels = IntArray(width * height) { -1 }
        // The offset 20 * width + 20 places the frame's top-left pixel at (20, 20) in the padded
        // array, with a row stride of width.
        upright.getPixels(pixels, 20 * width + 20, width, 0, 0, upright.width, upright.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        return PDF417Reader().decode(image).text
    }
}
