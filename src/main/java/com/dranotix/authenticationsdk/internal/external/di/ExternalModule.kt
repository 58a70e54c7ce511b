/*
 * Holds factory methods that each build one piece of the external-login stack from their
 * arguments, keeping no state of their own. Their order follows the dependencies. First comes a
 * RetrofitClient for the environment and region, then a Retrofit built from that client and a
 * context. Next is an ExternalAPI proxy that Retrofit generates from the interface, and a
 * HeadersBuilder made from the unique id, the api key and the context's app name. After that comes
 * an ExternalNetworkDataSource combining the API, the key and the headers, and last an
 * ExternalRepositoryImpl pairing that data source with an AuthDataSaver. The caller owns and
 * stores every result.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.ExternalNetworkDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalRepositoryImpl
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

/**
 * Has no constructor arguments or fields, so an instance can be created or shared freely.
 * provideHeaderMap reads only the app name from the context, while provideRetrofit passes the
 * whole context to RetrofitClient.getRetrofit.
 */
class ExternalModule {

    /**
     * Instantiates Retrofit Client
     *
     * @param environment - environment
     * @param region - deployment region
     */
    fun provideRetrofitClient(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): RetrofitClient = RetrofitClient.Builder()
        .environment(environment)
        .region(region)
        .build()

    /**
     * Instantiates Retrofit
     *
     * @param context - application context
     * @param retrofitClient - client that builds the Retrofit instance
     */
    fun provideRetrofit(
        context: Context,
        retrofitClient: RetrofitClient
    ): Retrofit = retrofitClient.getRetrofit(context)

    /**
     * Instantiates ExternalAPI
     *
     * @param retrofit - Retrofit the instance of retrofit
     */
    fun provideExternalAPI(retrofit: Retrofit): ExternalAPI = retrofit.create(ExternalAPI::class.java)

    /**
     * Instantiates ExternalNetworkDataSource
     *
     * @param externalAPI
     * @param apiKey api key sent with the endpoint calls.
     * @param headersBuilder - Provides headers to send to the backend
     */
    fun provideExternalDataSource(
        externalAPI: ExternalAPI,
        apiKey: String,
        headersBuilder: HeadersBuilder
    ): ExternalDataSource = ExternalNetworkDataSource(
        externalAPI,
        apiKey,
        headersBuilder
    )

    /**
     * Instantiates ExternalRepositoryImpl
     *
     * @param externalDataSource
     * @param authDataSaver - Used to save auth information
     */
    fun provideExternalRepository(
        externalDataSource: ExternalDataSource,
        authDataSaver: AuthDataSaver
    ): ExternalRepository = ExternalRepositoryImpl(
        externalDataSource,
        authDataSaver
    )

    /**
     * Instantiates HeadersBuilder
     *
     * @param context - Application context
     * @param uniqueId uniquely identifies this device.
     * @param apiKey api key sent with the headers.
     */
    fun provideHeaderMap(context: Context, uniqueId: String, apiKey: String): HeadersBuilder =
        HeadersBuilder(uniqueId, apiKey, context.appName())
}
