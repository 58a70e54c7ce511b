package com.dranotix.tickets.newarchitecture.clientsupport.data.api

/**
 * Interface for the data source of client support information fetched from the API.
 */
interface ClientSupportRemoteDataSource {

    /**
     * Fetches the client support configuration from the API.
     *
     * @return An [ApiClientConfig] object containing the client support information.
     */
    suspend fun fetchClientConfig(): ApiClientConfig
}
