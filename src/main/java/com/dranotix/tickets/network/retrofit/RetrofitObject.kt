/*
 * Builds Retrofit clients that all share one base URL, a Gson converter and 60-second timeouts,
 * and that differ only in which OkHttp interceptors they install. Each builder stores its client
 * in the shared retrofit property before returning it. Interceptors run in the order they are
 * added, so the environment headers always come first and VersionControllerInterceptor always
 * comes last.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.TmxGlobalConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitObject {
    /**
     * One limit is used for the call, connect, read and write timeouts. The call timeout bounds
     * the whole exchange, so a call that is still making progress still fails after 60 seconds in
     * total.
     */
    private const val TIMEOUT_SECONDS: Long = 60

    /**
     * Every builder overwrites this property, so it is null before any build and afterwards holds
     * whichever variant was built most recently.
     */
    var retrofit: Retrofit? = null

    fun build(context: Context): Retrofit {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(EnvironmentInterceptor(context))
                .addInterceptor(VersionControllerInterceptor())
                .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()

        // The trailing slash is appended because Retrofit rejects a base URL that does not end in
        // '/', and relative endpoint paths resolve against it.
        retrofit = Retrofit.Builder()
                .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .build()

        return retrofit!!
    }

    /**
     * Works like build, but adds SessionInterceptor after the environment headers, so every call
     * made through this client carries the token, email and Authorization headers from data.
     */
    fun buildSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(EnvironmentInterceptor(context))
                .addInterceptor(SessionInterceptor(data))
                .addInterceptor(VersionControllerInterceptor())
                .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()

        retrofit = Retrofit.Builder()
                .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .build()

        return retrofit!!
    }
    /**
     * Adds SportXRInterceptor after SessionInterceptor. Both read the same data, so the host token
     * is sent under the SportXR header as well as under the session headers.
     */
    fun buildSportXRSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(EnvironmentInterceptor(context))
                .addInterceptor(SessionInterceptor(data))
                .addInterceptor(SportXRInterceptor(data))
                .addInterceptor(VersionControllerInterceptor())
                .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()

        retrofit = Retrofit.Builder()
                .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .build()

        return retrofit!!
    }
}
