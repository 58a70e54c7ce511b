package com.dranotix.core.arch.domain.result

/**
 * Basic encapsulation of what "result" may be.
 * There are 4 possible outcomes, 3 indicating error, as successful and specific as generic handling.
 * Please remember that all variations can be [Any] so please try to be careful in when and how to append data to them.
 */
sealed interface BaseResult<out S, out E> {

    /**
     * Success result of depict the model for any repository call.
     * Meaning that we obtain data we can manage and pass as desired.
     */
    data class Success<out S>(
        val value: S
    ) : BaseResult<S, Nothing>

    /**
     * Exception value that contains the plain message and exception captured.
     */
    data class GenericError(
        val message: String? = null,
        val exception: Exception? = null
    ) : BaseResult<Nothing, Nothing>

    /**
     * Network error value that contains the status code and plain message.
     */
    data class NetworkError(
        val status: Int? = null,
        val message: String? = null
    ) : BaseResult<Nothing, Nothing>

    /**
     * Exception variation when match specific condition
     */
    data class SpecificError<out E>(
        val error: E
    ) : BaseResult<Nothing, E>
}
