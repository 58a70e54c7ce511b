package messaging

/** Injects ClubsFirebaseMessagingService (its Hilt_ class sets the fields from the service component). */
interface ClubsFirebaseMessagingServiceInjector
