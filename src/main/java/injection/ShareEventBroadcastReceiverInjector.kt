package injection

/** Injects ShareEventBroadcastReceiver (its Hilt_ class sets the fields from the singleton component). */
interface ShareEventBroadcastReceiverInjector
