/*
 * Holds the network settings for the authentication SDK and turns them into a Retrofit instance for a
 * given Context. RetrofitClient copies the Builder's values once at construction, so later Builder
 * changes never reach a client that is already built. getRetrofit maps environment and region to a
 * base URL, adds the caching interceptors and the authenticator to the shared OkHttp client, and
 * hands both to Retrofit.Builder. newBuilder seeds a fresh Builder from an existing client, so one setting can
 * be changed while the rest are kept.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.Authenticator
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitClient(builder: Builder) {
    internal val environment: TMXDeploymentEnvironment = builder.environment
    internal val region: TMXDeploymentRegion = builder.region
    internal val moshi: Moshi = builder.moshi
    internal val configuration: TMApigeeConfig? = builder.configuration
    internal val authenticator: Authenticator = builder.authenticator
    internal val coroutineScope: CoroutineScope = builder.coroutineScope

    /**
     * Builds a new instance on every call, and nothing here is cached. shouldCache reaches only
     * NetworkCacheInterceptor, while OfflineCacheInterceptor is always added.
     */
    fun getRetrofit(context: Context, shouldCache: Boolean = true): Retrofit {
        val baseUrl = UrlMapper().toUrl(
            environment, region
        )
        // Create base OkHttp client
        val okHttpClient = OkHttpSingleton.provideOkHttpClient(context).newBuilder()
            .addNetworkInterceptor(NetworkCacheInterceptor(shouldCache))
            .addInterceptor(OfflineCacheInterceptor(context))
            .authenticator(authenticator)
            .build()

        // Builds custom retrofit
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    fun newBuilder(): Builder {
        return Builder(this)
    }

    class Builder {
        internal var environment: TMXDeploymentEnvironment
        internal var region: TMXDeploymentRegion
        internal var moshi: Moshi
        internal var configuration: TMApigeeConfig? = null
        internal var authenticator: Authenticator
        internal var retrofit: Retrofit
        internal var coroutineScope: CoroutineScope

        /**
         * The defaults are Production in the US, a fresh Moshi, an authenticator that declines to
         * retry a challenged request, and a scope on Dispatchers.IO. retrofit is built here from a
         * fixed URL and is never copied into RetrofitClient.
         */
        constructor() {
            retrofit = Retrofit.Builder().baseUrl("https://app.example/").build()
            environment = TMXDeploymentEnvironment.Production
            region = TMXDeploymentRegion.US

            moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            authenticator = Authenticator { _, _ ->
                null
            }

            // No Builder setter exists for coroutineScope, so it changes only by copying from an
            // existing RetrofitClient.
            coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        }

        /**
         * Calls the no-argument constructor first, so every field, including retrofit, starts at
         * its default before the six values carried by the client overwrite it.
         */
        constructor(retrofitClient: RetrofitClient) : this() {
            environment = retrofitClient.environment
            region = retrofitClient.region
            moshi = retrofitClient.moshi
            configuration = retrofitClient.configuration
            authenticator = retrofitClient.authenticator
            coroutineScope = retrofitClient.coroutineScope
        }

        fun environment(environment: TMXDeploymentEnvironment): Builder {
            this.environment = environment
            return this
        }

        fun region(deploymentRegion: TMXDeploymentRegion): Builder {
            region = deploymentRegion
            return this
        }

        fun moshi(moshi: Moshi): Builder {
            this.moshi = moshi
            return this
        }

        fun configuration(configuration: TMApigeeConfig): Builder {
            this.configuration = configuration
            return this
        }

        fun authenticator(authenticator: Authenticator): Builder {
            this.authenticator = authenticator
            return this
        }

        fun build(): RetrofitClient {
            return RetrofitClient(this)
        }
    }
}
