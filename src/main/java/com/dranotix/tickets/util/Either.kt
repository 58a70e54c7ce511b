/*
 * Sealed result type that holds either an error value or a data value, and fold and wrap branch on
 * which case it is. The out variance and Nothing let an Error or a Data stand in for any Either
 * with a matching side.
 */
package com.dranotix.tickets.util

sealed class Either<out E, out D> {
    class Error<E>(val e: E) : Either<E, Nothing>()
    class Data<D>(val d: D) : Either<Nothing, D>()

    fun <R> fold(onError: (E) -> R, onData: (D) -> R): R {
        return when (val either = this) {
            is Error -> onError(either.e)
            is Data -> onData(either.d)
        }
    }

    fun isError(): Boolean {
        return this is Error
    }

    fun isData(): Boolean {
        return this is Data
    }

    inline fun wrap(fnE: (E) -> Any?, fnD: (D) -> Any?): Any? {
        return when (val either = this) {
            is Error -> fnE(either.e)
            is Data -> fnD(either.d)
        }
    }
}
