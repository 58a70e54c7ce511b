/*
 * Declares a suspending fetch of client config, typed as BaseResult with Exception as the error
 * type.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain

import com.dranotix.core.arch.domain.result.BaseResult

interface ClientSupportRepository {
    suspend fun fetchClientConfig(): BaseResult<ClientConfig, Exception>
}
