/*
 * Declares the sealed base type used for signing failures in results.
 */
package com.dranotix.presence.signing.local.result

sealed class DeviceSigningError
