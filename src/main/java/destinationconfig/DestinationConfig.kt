package destinationconfig

/** How a destination's screen is shown. */
interface DestinationConfig
