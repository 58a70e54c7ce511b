/*
 * Each enum has one value, the one TrackingScope starts with.
 */
package trackingtypes

enum class EventCategory { NOTIFICATION }

enum class EventType { EVENT }
