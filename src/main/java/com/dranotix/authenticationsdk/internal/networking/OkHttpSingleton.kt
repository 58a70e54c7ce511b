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

    @Volatile
    private var client: OkHttpClient? = null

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
     * Returns one shared client, built on the first call, so every caller uses the same Cache on
     * the directory.
     */
    fun provideOkHttpClient(context: Context) : OkHttpClient {
        return client ?: synchronized(this) {
            client ?: generateOkHttpClient(context).also { client = it }
        }
    }

}
