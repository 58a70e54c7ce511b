@file:JvmName("BaseResultKt")

package com.dranotix.core.arch.domain.result

/**
 * Allow to transform the basic [Any] of an Success [BaseResult] when there is no
 * specific exception data type.
 */
fun <T> T.toSuccessResult() = BaseResult.Success(this)

/**
 * Allow to transform [Any] of a Success [BaseResult] when there is no exception or
 * it is a [GenericError] or not interested about the exception data type.
 */
fun <S : Any, E : Any, R : Any> BaseResult<S, E>.mapSuccess(
    onSuccess: (S) -> R
): BaseResult<R, E> {
    // Non-success variants are returned unchanged. Their success type is Nothing, so they already
    // fit BaseResult<R, E>.
    return when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

/**
 * Allow to flow forward [Any] across as many transformations as possible
 * when there is no exception or it is a [GenericError] or not interested about the exception data type.
 */
fun <S : Any, E : Any, R : Any> BaseResult<S, E>.flatMapSuccess(
    onSuccess: (S) -> BaseResult<R, E>
): BaseResult<R, E> {
    // Only Success reaches onSuccess, so a chain stops at the first error and carries that error
    // through.
    return when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

/**
 * Returns true if the [BaseResult] is a [BaseResult.Success] variation, false otherwise.
 */
fun <S : Any, E : Any> BaseResult<S, E>.isSuccess(): Boolean {
    return this is BaseResult.Success
}

/**
 * Returns the underlying [Any] if the [BaseResult] is the
 * [BaseResult.Success] variation, null otherwise.
 */
fun <S, E> BaseResult<S, E>.getOrNull(): S? {
    // A null return means a non-success result, or a Success that holds null.
    return if (this is BaseResult.Success) {
        value
    } else {
        null
    }
}

/**
 * Returns output if the [BaseResult] is the [BaseResult.Success] variation.
 */
inline fun <S : Any, E : Any> BaseResult<S, E>.onSuccess(action: (output: S) -> Unit): BaseResult<S, E> {
    // The action runs only for Success. The same instance is returned, so calls can be chained
    // whatever the variant.
    if (this is BaseResult.Success) action(value)
    return this
}

/**
 * Convert a generic exception to [GenericError]
 */
fun Exception.toGenericError() = BaseResult.GenericError(
    message = this.message,
    exception = this
)
