package com.dranotix.tickets.newarchitecture

/**
 * Represents conditions that mean the Google account is bound to another account
 */
sealed class GoogleAccountBindingError {

    /**
     * The error code is nullable, so this error can exist without a code.
     */
    data class IdBoundToAnotherAccount(val errorCode: String?) : GoogleAccountBindingError()

}
