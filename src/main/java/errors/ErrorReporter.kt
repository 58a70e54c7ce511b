package errors

/**
 * The app's error reporter that the sign-in SDK reports unexpected failures to. No crash-reporting
 * service is part of this build: reported errors go to the log (see reporting.report).
 */
class ErrorReporter private constructor() {
    companion object {
        val instance = ErrorReporter()
    }
}
