package analytics

/** Holds events that are sent later, by key (e.g. "SHARE_EVENT", held while the share sheet is open). */
class AnalyticsDataHolder {
    private val events = mutableMapOf<String, Any>()

    fun setEvent(key: String, event: Any) {
        events[key] = event
    }

    fun getEvent(key: String): Any? = events[key]
}
