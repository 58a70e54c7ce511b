/*
 * Builds OkHttp clients backed by a disk cache in the app's cache directory.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

internal object OkHttpSingleton {
    private const val CACHE_FILE_NAME: String = "http-cache"

    /**
     * Provides an OkHttp cache in the application's cache directory with the maximum size.
     */
    private fun generateCacheDir(context: Context) : Cache {
        val cacheDirectory = File(context.cacheDir, CACHE_FILE_NAME)
        // Int.MAX_VALUE bytes gives a size limit of about 2 GB for the cache directory.
        val maxSize = Int.MAX_VALUE.toLong()
        return Cache(cacheDirectory, maxSize)
    }

    private fun generateOkHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .cache(generateCacheDir(context))
            .build()
    }

    /**
     * Each call builds a new client with its own Cache on the same directory, so callers that want
     * one shared client must keep the result.
     */
    fun provideOkHttpClient(context: Context) : OkHttpClient {
        return generateOkHttpClient(context)
    }

}
