/*
 * Models an operation's state as success carrying data, error carrying a throwable, or one shared
 * loading object; Error and Loading fit any Result type through Nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()

    val isLoading get() = this is Loading
    val isSuccessful get() = this is Success

    override fun toString() = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[exception=$error]"
        Loading -> "Loading"
    }
}
