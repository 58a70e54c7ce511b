@file:JvmName("NetworkExceptionKt")

package com.dranotix.core.arch.data

import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Encapsulation to catch any rise of [NetworkException]
 * Return a new [BaseResult] according
 */
fun <T, R> T.catchingResult(block: (T) -> R): BaseResult<R, Nothing> {
    try {
        return BaseResult.Success(block.invoke(this))
    } catch (networkError: NetworkException) {
        return BaseResult.NetworkError(networkError.status, networkError.message)
    } catch (exception: Exception) {
        return BaseResult.GenericError(exception.message, exception)
    }
}
