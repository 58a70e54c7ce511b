package supplier

import android.app.Application
import dagger.hilt.android.internal.managers.ComponentSupplier
import di.SingletonComponentImpl

/** Creates the app's singleton component (ApplicationComponentManager asks once and keeps it). */
class AflClubsComponentSupplier(private val application: Application) : ComponentSupplier {
    override fun get(): Any = SingletonComponentImpl(application)
}
