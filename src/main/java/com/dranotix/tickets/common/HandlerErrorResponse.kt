package com.dranotix.tickets.common

import androidx.lifecycle.LiveData as i0_2
import androidx.lifecycle.MutableLiveData as k0_2

/**
 * Process-wide error channel. handlerError can be replaced, and all callers share it. The default
 * keeps one k0_2 that sendErrorResponse feeds and getErrorResponse exposes as i0_2.
 */
object HandlerErrorResponse {

    var handlerError: ErrorResponseInterface = HandlerErrorResponseImpResponse()

    interface ErrorResponseInterface {
        fun getErrorResponse(): i0_2<ErrorResponse>
        fun sendErrorResponse(error: ErrorResponse)
    }

    class HandlerErrorResponseImpResponse : ErrorResponseInterface {

        private val errorResponse = k0_2<ErrorResponse>()


        override fun getErrorResponse(): i0_2<ErrorResponse> {
            return errorResponse
        }

        override fun sendErrorResponse(errorResponse: ErrorResponse) {
            // The parameter shadows the field, so "this." is needed to reach the stored k0_2.
            this.errorResponse.k(errorResponse)
        }

    }
}
