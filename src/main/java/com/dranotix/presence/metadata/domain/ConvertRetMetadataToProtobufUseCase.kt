/*
 * Builds PBMetadata from RetMetadata. The format byte becomes a one-byte ByteString, the injected
 * use case converts the device key binding, and the event TOTP and timestamp go into a nested
 * PBTotp.
 */
package com.dranotix.presence.metadata.domain

import com.google.protobuf.ByteString
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.protobuf.PBMetadata
import com.dranotix.presence.protobuf.PBTotp

class ConvertRetMetadataToProtobufUseCase(
    private val convertDeviceKeyBindingToProtobufUseCase: ConvertDeviceKeyBindingToProtobufUseCase
) {

    operator fun invoke(metadata: RetMetadata): PBMetadata =
        PBMetadata.newBuilder()
            .setRetFormat(ByteString.copyFrom(byteArrayOf(metadata.retFormat)))
            .setDeviceKeyBinding(convertDeviceKeyBindingToProtobufUseCase(metadata.deviceKeyBinding))
            .setTotp(
                PBTotp.newBuilder()
                    .setEventTotp(metadata.eventTOTP)
                    .setTimestamp(metadata.timestamp)
                    .build()
            )
            .build()
}
