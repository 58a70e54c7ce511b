package analyticstypes

enum class EventKind { EVENT }

enum class EventSection { NOTIFICATION }
