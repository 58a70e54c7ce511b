package analytics

/** Sends the app's analytics events. */
interface AnalyticsAdapter

/** Sends queued events: `send { from(event); flush(withDefaults, clear) }`. */
interface AnalyticsDispatcher {
    fun send(block: AnalyticsQueue.() -> Unit)
}
