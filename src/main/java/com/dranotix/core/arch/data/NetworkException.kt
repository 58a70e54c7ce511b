package com.dranotix.core.arch.data

/**
 * Extends of class [Exception] to provide network error codes to any [BaseResult]
 * that depends on this information.
 */
data class NetworkException(
    val status: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception()
