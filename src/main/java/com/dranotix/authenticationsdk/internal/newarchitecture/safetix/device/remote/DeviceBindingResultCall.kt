/*
 * Wraps a Retrofit call so that each asynchronous outcome reaches the callback as a successful
 * Retrofit response carrying a BaseResult, letting callers branch on the result type instead of on
 * HTTP status or exceptions. enqueue maps transport failures to GenericError, a 2xx with a body to
 * Success, a 2xx without a body to GenericError with the HTTP message, and any other status to
 * NetworkError built from a ServerError JSON body. The other Call methods forward to the delegate,
 * and clone wraps a clone of it so the copy keeps the same mapping.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.core.arch.domain.result.BaseResult

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeviceBindingResultCall<S : Any, E : Any>(
    private val delegate: Call<S>
) : Call<BaseResult<S, E>> {
    override fun clone(): Call<BaseResult<S, E>> = DeviceBindingResultCall(delegate.clone())

    override fun cancel() = delegate.cancel()

    override fun enqueue(callback: Callback<BaseResult<S, E>>) {
        return delegate.enqueue(object : Callback<S> {
            override fun onFailure(call: Call<S>, t: Throwable) {
                // The throwable's message can be null, giving a GenericError with no text.
                callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.GenericError(t.message)))
            }

            override fun onResponse(call: Call<S>, response: Response<S>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.Success(it)))
                    } ?: callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.GenericError(response.message())))
                } else {
                    // A non-2xx body is read as ServerError JSON; with no error body, or one that
                    // cannot be read as ServerError, status and message are both null.
                    val networkError = Moshi.Builder().add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(ServerError::class.java).let {
                            try {
                                // string() reads the error body stream, which can be consumed only
                                // once.
                                response.errorBody()?.string()?.let { body ->
                                    it.fromJson(body)
                                }
                            } catch (e: Exception) {
                                null
                            }
                        }

                    // Only status and message are carried over; the error field of ServerError is
                    // dropped.
                    callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.NetworkError(networkError?.status, networkError?.message)))
                }
            }
        })
    }

    override fun execute(): Response<BaseResult<S, E>> {
        val s = delegate.execute().body()!!
        return Response.success(BaseResult.Success(s))
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
