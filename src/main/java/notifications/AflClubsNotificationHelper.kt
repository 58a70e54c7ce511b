package notifications

/** Gives push notifications what they need from the app. */
interface AflClubsNotificationHelper
