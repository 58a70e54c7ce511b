/*
 * Exposes client config loading as an invokable use case that forwards to the repository.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

class GetClientConfigUseCase(
    private val clientSupportRepository: ClientSupportRepository
) {
    /**
     * Adds no caching or mapping, so the repository's result, success or error, reaches the caller
     * unchanged.
     */
    suspend operator fun invoke(): BaseResult<ClientConfig, Exception> {
        return clientSupportRepository.fetchClientConfig()
    }
}
