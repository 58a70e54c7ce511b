package com.dranotix.tickets.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Process-wide error channel. handlerError can be replaced, and all callers share it. The default
 * keeps one MutableLiveData that sendErrorResponse feeds and getErrorResponse exposes as LiveData.
 */
object HandlerErrorResponse {

    var handlerError: ErrorResponseInterface = HandlerErrorResponseImpResponse()

    interface ErrorResponseInterface {
        fun getErrorResponse(): LiveData<ErrorResponse>
        fun sendErrorResponse(error: ErrorResponse)
    }

    class HandlerErrorResponseImpResponse : ErrorResponseInterface {

        private val errorResponse = MutableLiveData<ErrorResponse>()


        override fun getErrorResponse(): LiveData<ErrorResponse> {
            return errorResponse
        }

        override fun sendErrorResponse(errorResponse: ErrorResponse) {
            // The parameter shadows the field, so "this." is needed to reach the stored MutableLiveData.
            this.errorResponse.postValue(errorResponse)
        }

    }
}
