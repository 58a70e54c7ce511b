/*
 * Maps a DeviceKeyBinding onto PBDeviceKeyBinding: the timestamp, public key and key signature are
 * copied across, and a nested PBAssertion is built from the format byte and the device signature.
 */
package com.dranotix.presence.metadata.domain

import com.google.protobuf.ByteString
import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.protobuf.PBAssertion
import com.dranotix.presence.protobuf.PBDeviceKeyBinding

class ConvertDeviceKeyBindingToProtobufUseCase {
    operator fun invoke(deviceKeyBinding: DeviceKeyBinding) =
        PBDeviceKeyBinding.newBuilder()
            .setTimestamp(deviceKeyBinding.timestamp)
            .setDevicePublicKey(ByteString.copyFrom(deviceKeyBinding.devicePublicKey))
            .setDevicePublicKeySignature(ByteString.copyFrom(deviceKeyBinding.devicePublicKeySignature))
            .setAssertion(
                PBAssertion.newBuilder()
                    .setFormat(ByteString.copyFrom(byteArrayOf(deviceKeyBinding.format)))
                    .setSignature(ByteString.copyFrom(deviceKeyBinding.deviceSignature ?: ByteArray(0)))
                    .setAuthData(ByteString.EMPTY)
                    .setClientDataJsonHash(ByteString.EMPTY)
                    .build()
            )
            .build()
}
