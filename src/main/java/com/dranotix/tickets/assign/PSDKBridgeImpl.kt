/*
 * Implements the assign feature's PSDKBridge on top of the app's login, locale, config and tickets
 * SDK helpers. The only state it keeps is the member passed to initialize, and getCurrentUser maps
 * that member to a CurrentUser, so names and contacts stay empty or null until initialize has run.
 * getRetrofit builds a fresh OkHttp client and publishes the resulting Retrofit to RetrofitObject.
 * That client's interceptor reads the current tokens, member id and emails on every request and
 * chooses the auth headers from the request's isBoth or isArchtics marker header. The remaining
 * methods delegate to date formatting, configured learn-more URLs and tickets navigation.
 */
package com.dranotix.tickets.assign

import android.content.Context
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * All collaborators come in through the constructor; context is used for locale lookup, the
 * environment interceptor and navigation.
 */
class PSDKBridgeImpl(
    private val context: Context,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : PSDKBridge {

    /**
     * Null until initialize is called; a later call replaces the stored member.
     */
    private var memberInfo: TMMemberInfo? = null

    override fun initialize(member: TMMemberInfo) {
        memberInfo = member
    }

    /**
     * Converted on each call, so it reflects whichever member initialize stored last.
     */
    override fun getCurrentUser(): CurrentUser = memberInfo.toCurrentUser()

    /**
     * LocaleHelper's locale string uses underscores while language tags use hyphens, so for
     * example "en_US" becomes "en-US" before Locale.forLanguageTag parses it.
     */
    override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?): String {
        return DateUtil.formatDateTimeForDelayedTicket(
            pattern,
            datetime,
            Locale.forLanguageTag(LocaleHelper.getLocale(context).replace("_", "-"))
        )
    }

    /**
     * Builds a new client and Retrofit on every call rather than caching one.
     */
    override fun getRetrofit(): Retrofit {
        // EnvironmentInterceptor is added before the token lambda, so it sees each request first,
        // because application interceptors run in the order they were added.
        val okHttpClient =
            OkHttpClient.Builder().addInterceptor(EnvironmentInterceptor(context))
                .addInterceptor { chain ->
                    val currentTokenData =
                        SessionInterceptor.Data(
                            tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                            tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                            userInfoManager.getMemberId().orEmpty(),
                            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                                ?: "",
                            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                                ?: "")
                    // The token data above is read inside the lambda, so each request carries the
                    // tokens and emails stored at that moment, even after a refresh. Each header()
                    // call replaces any existing header of the same name.
                    val chainBuilder = chain.request().newBuilder()
                    // Only a marker value of exactly "true" selects a branch; any other value, or
                    // no marker at all, falls through to the host branch.
                    if (chain.request().header("isBoth") == "true") {
                        // Some request require both tokens, this interceptor handles creating the new headers
                        // The request may look like this:

                        // Headers
                        // Access-Token-Archtics header (only when an archtics token exists)
                        // Member-Id header
                        // x-tmx-email-archtics header
                        // Access-Token-Host header
                        // x-tmx-email-host header
                        // authorization header (the host token replaces the archtics one)

                        if (currentTokenData.archticsToken.isNotEmpty()) {
                            chainBuilder.header(
                                "Access-Token-Archtics",
                                currentTokenData.archticsToken
                            )
                        }
                        // The member id falls back to an empty string when none is stored, so this
                        // header is still sent, possibly empty.
                        chainBuilder.header(
                            "Member-Id",
                            currentTokenData.memberId
                        )
                        chainBuilder.header(
                            "x-tmx-email-archtics",
                            currentTokenData.archticsEmail
                        )
                        chainBuilder.header(
                            "Authorization",
                            "Bearer " + currentTokenData.archticsToken
                        )

                        chainBuilder.header(
                            "Access-Token-Host",
                            currentTokenData.hostToken
                        )
                        chainBuilder.header(
                            "x-tmx-email-host",
                            currentTokenData.hostEmail
                        )
                        chainBuilder.header(
                            "Authorization",
                            "Bearer " + currentTokenData.hostToken
                        )
                    } else if (chain.request().header("isArchtics") == "true") {
                        // Call Archtics endpoints
                        chainBuilder.header(
                            "Access-Token-Archtics",
                            currentTokenData.archticsToken
                        )
                        chainBuilder.header(
                            "Member-Id",
                            currentTokenData.memberId
                        )
                        chainBuilder.header(
                            "x-tmx-email-archtics",
                            currentTokenData.archticsEmail
                        )
                        chainBuilder.header(
                            "Authorization",
                            "Bearer " + currentTokenData.archticsToken
                        )
                    } else {
                        // Default to Host
                        chainBuilder.header(
                            "Access-Token-Host",
                            currentTokenData.hostToken
                        )
                        // Like the token, the host email defaults to "" when no host member info
                        // is stored.
                        chainBuilder.header(
                            "x-tmx-email-host",
                            currentTokenData.hostEmail
                        )
                        chainBuilder.header(
                            "Authorization",
                            "Bearer " + currentTokenData.hostToken
                        )
                    }
                    val builtRequest = if (chainBuilder == null) chainBuilder.build()
                    else OkHttp3Instrumentation.build(
                        chainBuilder
                    )
                    // Hands the rewritten request to the rest of the chain and returns its
                    // response unchanged.
                    chain.proceed(builtRequest)
                }
                .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        // Retrofit rejects a base URL that does not end in "/", hence the slash appended after the
        // config prefix.
        val retrofitObj: Retrofit =
            Retrofit.Builder().baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_PREFIX_URL_CONFIG + "/")
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient).build()
        // Replaces whatever an earlier call stored in the shared holder, so other users of
        // RetrofitObject get this client and its headers.
        RetrofitObject.retrofit = retrofitObj
        return retrofitObj
    }

    override fun getAssignFlowLearnMoreURL(): String? {
        val currentLocale = LocaleHelper.getLocaleForWeb(context)
        val learnMoreUrls = ConfigManager.instance.assignFlowLearnMoreURLs
        // Falls back to the "en-us" entry when the map has no URL for the current web locale, and
        // returns null when neither key exists.
        return learnMoreUrls[currentLocale] ?: learnMoreUrls["en-us"]
    }

    /**
     * Treats the id as an event rather than an order when jumping to the tickets screen.
     */
    override fun openTicketsScreenByEvent(eventId: String) =
        TicketsSDKSingleton.jumpToOrderOrEvent(
            context,
            eventId,
            TicketsSDKSingleton.EventIdType.event
        )

    companion object {
        // Applied to the call, connect, read and write timeouts alike; the call timeout bounds the
        // whole call, end to end.
        private const val NETWORK_TIMEOUT_SECONDS = 60L
    }
}
