package com.dranotix.authenticationsdk

/** A result that is either an error or data. */
sealed class Either<out E, out D> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Data<out D>(val data: D) : Either<Nothing, D>()

    fun getOrNull(): D? = (this as? Data)?.data
}

/** An error of the SDK, with the HTTP code when a server gave one. */
data class Error(val code: Int? = null, val message: String? = null)

/** Why the device verification screen closed without a verified token. */
enum class MFAErrorType {
    Generic,
    UserCancelled,
    UnauthorizedUserError,
    MaxAttemptsError
}
