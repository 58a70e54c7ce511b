/*
 * Groups a timestamp, an eventTOTP value and a format byte with a device key binding.
 */
package com.dranotix.presence.metadata.domain.model

data class RetMetadata(
    val timestamp: Int,
    val eventTOTP: Int,
    val retFormat: Byte,
    val deviceKeyBinding: DeviceKeyBinding
)
