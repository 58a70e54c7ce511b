package notificationhelper

import android.content.Context
import notifications.AflClubsNotificationHelper

/** Notifications open the app's screens from [context], the application. */
class AflClubsNotificationHelperImpl(val context: Context) : AflClubsNotificationHelper
