package reporting

import errors.ErrorReporter
import timber.log.Timber

/** Reports an unexpected failure; here it is logged. */
fun ErrorReporter.report(throwable: Throwable) {
    Timber.e(throwable)
}
