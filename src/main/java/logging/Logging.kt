package logging

import android.app.Application
import android.content.pm.ApplicationInfo
import timber.log.Timber

/** Plants Timber's debug tree when the app is debuggable. */
fun Application.initTimberIfDebug() {
    if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) Timber.plant(Timber.DebugTree())
}

object Logger {
    fun d(message: String) = Timber.d(message)
    fun i(message: String) = Timber.i(message)
    fun w(message: String) = Timber.w(message)
}
