package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig

// Hook for overriding the config with local values; returns it unchanged.
suspend fun TMApigeeConfig.localOverrideOnDebug(context: Context): TMApigeeConfig {
    // The same receiver instance is returned, and context is never read.
    return this
}
