/*
 * Builds the external-login dependency chain in one pass: configure creates a Retrofit client for
 * the environment and region, a Retrofit instance, the API, a headers builder and a network data
 * source. It then creates an auth data saver, and finally the repository that combines the data
 * source and the saver. Every collaborator comes from one ExternalModule and is held in a lateinit
 * field, so configure must run before externalRepository is read. Calling configure again rebuilds
 * and replaces the whole chain.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

internal class ExternalConfiguration {
    var retrofit: Retrofit? = null

    lateinit var externalRepository: ExternalRepository
    private val module = ExternalModule()
    private lateinit var externalAPI: ExternalAPI
    private lateinit var retrofitClient: RetrofitClient
    private lateinit var externalDataSource: ExternalDataSource
    private lateinit var headersBuilder: HeadersBuilder
    private lateinit var authDataSaver: AuthDataSaver

    /**
     * Initializes dependencies needed for the External Login Module
     */
    fun configure(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        uniqueId: String,
        apiKey: String,
        authRepository: AuthRepository
    ) {
        retrofitClient = module.provideRetrofitClient(environment, region)
        retrofit = module.provideRetrofit(context, retrofitClient)
        // provideRetrofit returns a non-null Retrofit, so this block always runs; the safe call
        // only satisfies the nullable field type.
        retrofit?.let {
            externalAPI = module.provideExternalAPI(it)
            headersBuilder = module.provideHeaderMap(context, uniqueId, apiKey)
            externalDataSource = module.provideExternalDataSource(
                externalAPI,
                apiKey,
                headersBuilder
            )
            // The saver gets the caller's authRepository and the same apiKey that the headers
            // builder and data source receive.
            authDataSaver = AuthDataSaver(authRepository, apiKey)
            externalRepository = module.provideExternalRepository(externalDataSource, authDataSaver)
        }
    }
}
