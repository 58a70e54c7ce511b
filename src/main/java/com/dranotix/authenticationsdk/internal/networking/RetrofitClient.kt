/*
 * Holds the network settings for the authentication SDK and turns them into a v0_2 instance for a
 * given Context. RetrofitClient copies the Builder's values once at construction, so later Builder
 * changes never reach a client that is already built. getRetrofit maps environment and region to a
 * base URL, adds the caching interceptors and the authenticator to the shared OkHttp client, and
 * hands both to u0_2. newBuilder seeds a fresh Builder from an existing client, so one setting can
 * be changed while the rest are kept.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper

import hn0.u0_2
import hn0.v0_2

import in0.a_2

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import o80.f0_2

import okhttp3.Authenticator

class RetrofitClient(builder: Builder) {
    internal val environment: TMXDeploymentEnvironment = builder.environment
    internal val region: TMXDeploymentRegion = builder.region
    internal val moshi: f0_2 = builder.moshi
    internal val configuration: TMApigeeConfig? = builder.configuration
    internal val authenticator: Authenticator = builder.authenticator
    internal val coroutineScope: CoroutineScope = builder.coroutineScope

    /**
     * Builds a new instance on every call, and nothing here is cached. shouldCache reaches only
     * NetworkCacheInterceptor, while OfflineCacheInterceptor is always added.
     */
    fun getRetrofit(context: Context, shouldCache: Boolean = true): v0_2 {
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
        val builder = u0_2()
        builder.a(baseUrl)
        Objects.requireNonNull(okHttpClient, "client == null")
        builder.b = okHttpClient
        builder.d.add(a_2(moshi, 1))
        return builder.b()
    }

    fun newBuilder(): Builder {
        return Builder(this)
    }

    class Builder {
        internal var environment: TMXDeploymentEnvironment
        internal var region: TMXDeploymentRegion
        internal var moshi: f0_2
        internal var configuration: TMApigeeConfig? = null
        internal var authenticator: Authenticator
        internal var retrofit: v0_2
        internal var coroutineScope: CoroutineScope

        /**
         * The defaults are Production in the US, a fresh f0_2, an authenticator that returns the
         * failed request unchanged, and a scope on Dispatchers.IO. retrofit is built here from a
         * fixed URL and is never copied into RetrofitClient.
         */
        constructor() {
            val builder = u0_2()
            builder.a("https://app.example/")
            retrofit = builder.b()
            environment = TMXDeploymentEnvironment.Production
            region = TMXDeploymentRegion.US

            moshi = f0_2(hf.a_2(4))

            authenticator = Authenticator { _, response ->
                response.request
            }

            // No Builder setter exists for coroutineScope, so it changes only by copying from an
            // existing RetrofitClient.
            coroutineScope = CoroutineScope(Dispatchers.IO + gj0.f0_2.e())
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

        fun moshi(moshi: f0_2): Builder {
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
