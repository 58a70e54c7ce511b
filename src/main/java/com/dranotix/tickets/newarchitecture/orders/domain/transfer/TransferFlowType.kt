/*
 * A transfer flow decision: either a web Intent to launch, or native handling.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import android.content.Intent

sealed interface TransferFlowType {
    data class Web(val intent: Intent) : TransferFlowType
    data object Native : TransferFlowType
}
