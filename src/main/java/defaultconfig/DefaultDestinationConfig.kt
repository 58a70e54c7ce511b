package defaultconfig

import destinationconfig.DestinationConfig

/** A destination's default screen settings, as flags. */
data class DefaultDestinationConfig(val flags: Int) : DestinationConfig
