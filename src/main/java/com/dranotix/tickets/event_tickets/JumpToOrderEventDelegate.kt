/*
 * Holds a replaceable process-wide HandlerResponse through which jump-to-order or event results
 * are sent and read; the default HandlerImpl keeps them in one k0_2 and returns it as i0_2.
 */
package com.dranotix.tickets.event_tickets

import v7.i0_2
import v7.k0_2

object JumpToOrderEventDelegate {
    var handler: HandlerResponse = HandlerImpl()

    interface HandlerResponse {
        fun getResponseMessage(): i0_2<JumpToOrderOrEventResult>
        fun sendResponseMessage(result: JumpToOrderOrEventResult)
    }

    class HandlerImpl : HandlerResponse {
        private val result: k0_2<JumpToOrderOrEventResult> = k0_2()

        override fun getResponseMessage(): i0_2<JumpToOrderOrEventResult> {
            return result
        }

        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            this.result.j(result)
        }
    }
}
