/*
 * The analytics backend is an outside service that can't be had here: its stand-in is the log (tag "Analytics"),
 * one line per event sent.
 */
package analytics

import analyticstypes.EventKind
import analyticstypes.EventSection
import android.util.Log

/** The app's analytics adapter; see the top of the file for where its events go. */
class AnalyticsAdapterImpl : AnalyticsAdapter, AnalyticsDispatcher {

    operator fun invoke(block: AnalyticsEventBuilder.() -> AnalyticsEvent) = record(AnalyticsEventBuilder().block())

    override fun send(block: AnalyticsQueue.() -> Unit) = AnalyticsQueue(::record).block()

    fun record(event: Any) {
        Log.i("Analytics", event.toString())
    }
}

data class AnalyticsEvent(
    val name: String,
    val section: EventSection?,
    val kind: EventKind?,
    val screen: String?,
    val data: Any?,
    val properties: Map<String, String>,
)

private val DEFAULT_PROPERTIES = mapOf("platform" to "android")

class AnalyticsEventBuilder {
    var data: Any? = null
    private var screen: String? = null
    private var name = ""
    private var section: EventSection? = null
    private var kind: EventKind? = null
    private val properties = mutableMapOf<String, String>()

    fun section(screen: String) {
        this.screen = screen
    }

    fun event(name: String, section: EventSection, kind: EventKind) {
        this.name = name
        this.section = section
        this.kind = kind
    }

    fun withDefaults() = properties.putAll(DEFAULT_PROPERTIES)

    fun build() = AnalyticsEvent(name, section, kind, screen, data, properties.toMap())
}

class AnalyticsQueue(private val record: (AnalyticsEvent) -> Unit) {
    private val events = mutableListOf<Any>()

    fun from(event: Any) {
        events += event
    }

    /** Sends the queued events, with the default properties if asked, and empties the queue if asked. */
    fun flush(withDefaults: Boolean, clear: Boolean) {
        val properties = if (withDefaults) DEFAULT_PROPERTIES else emptyMap()
        events.forEach { record(AnalyticsEvent(it::class.java.simpleName, null, EventKind.EVENT, null, it, properties)) }
        if (clear) events.clear()
    }
}
