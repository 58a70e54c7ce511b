/*
 * Holds a replaceable process-wide HandlerResponse through which jump-to-order or event results
 * are sent and read; the default HandlerImpl keeps them in one MutableLiveData and returns it as LiveData.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object JumpToOrderEventDelegate {
    var handler: HandlerResponse = HandlerImpl()

    interface HandlerResponse {
        fun getResponseMessage(): LiveData<JumpToOrderOrEventResult>
        fun sendResponseMessage(result: JumpToOrderOrEventResult)
    }

    class HandlerImpl : HandlerResponse {
        private val result: MutableLiveData<JumpToOrderOrEventResult> = MutableLiveData()

        override fun getResponseMessage(): LiveData<JumpToOrderOrEventResult> {
            return result
        }

        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            this.result.postValue(result)
        }
    }
}
