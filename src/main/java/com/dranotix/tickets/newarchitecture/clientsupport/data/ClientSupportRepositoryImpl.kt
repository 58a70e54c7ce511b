/*
 * Fetches the client configuration from the remote source, caches it locally and wraps the outcome
 * in a BaseResult, so network failures and any other exception become separate error results.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

internal class ClientSupportRepositoryImpl(
    private val clientSupportService: ClientSupportRemoteDataSource,
    private val clientSupportLocalDataSource: ClientSupportLocalDataSource,
) : ClientSupportRepository {

    override suspend fun fetchClientConfig(): BaseResult<ClientConfig, out Exception> {
        return try {
            val response = clientSupportService.fetchClientConfig()
            // Caching runs before the success result is built, so a failure while storing turns an
            // otherwise good response into an error result.
            clientSupportLocalDataSource.updateConfig(response.toLocal())
            BaseResult.Success(response.toDomain())
        } catch (e: NetworkException) {
            // This branch comes before the general Exception branch, so network failures keep
            // their status instead of becoming a generic error.
            BaseResult.NetworkError(e.status, e.message)
        } catch (e: Exception) {
            BaseResult.GenericError(e.message, e)
        }
    }
}
