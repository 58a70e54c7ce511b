/*
 * Fetches a member's account details from one or more backends and merges them into a single
 * TMMemberInfo. UserDetailsRepoImpl goes through the HeaderData list in order and calls
 * fetchFromNetwork for each entry. fetchFromNetwork builds request headers with HeadersBuilder,
 * makes the GET call through Service and saves the session headers in UserDetailsLocalRepository.
 * Each backend fills its own member slot. The SportXR member and the saved global user id are
 * overwritten by later entries.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import kotlin.coroutines.cancellation.CancellationException

interface UserDetailsRepository {
    /**
     * Fetches detailed information for one or more backend types and combines the results into a single [TMMemberInfo] object.
     */
    suspend fun fetchDetails(
        headers: List<HeaderData>
    ): Either<Error, TMMemberInfo>

    /**
     * Returns the whole Retrofit Response, so the caller can read the status code and response
     * headers as well as the body.
     */
    interface Service {
        @GET("member/account/details.json")
        suspend fun fetchDetails(@HeaderMap headers: Map<String, String>): Response<TMMemberInfo>
    }

    /**
     * Holds the backend-specific request information.
     */
    data class HeaderData(
        val backendType: BackendType,
        val headersExtra: Map<String, String>,
        val hMacId: String?
    ) {
        enum class BackendType {
            HOST, ARCHTICS, MICROFLEX, SPORTXR
        }
    }

    class UserDetailsRepoImpl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : UserDetailsRepository {

        override suspend fun fetchDetails(
            headers: List<HeaderData>
        ): Either<Error, TMMemberInfo> {
            return try {
                // Each backend type writes only its own variable. If a type appears twice in the
                // list, the later non-null response wins.
                var archticsResult: TMMemberInfo.ArchticsMember? = null
                var hostResult: TMMemberInfo.HostMember? = null
                var sportXRResult: TMMemberInfo.SportXRMember? = null
                var mfxResult: TMMemberInfo.MfxMember? = null
                var lastError: Either<Error, TMMemberInfo>? = null
                var anySuccess = false

                // Loop through each HeaderData object and make a separate API call.
                headers.forEach { headerData ->
                    val fetched = fetchFromNetwork(headerData)
                    val result = fetched.getOrNull()
                    if (result == null) lastError = fetched else anySuccess = true
                    when (headerData.backendType) {
                        HeaderData.BackendType.HOST -> {
                            if (result != null) {
                                // The hMacId is copied from the request onto the returned member
                                // record.
                                hostResult = result.hostMember?.copy(hMacId = headerData.hMacId)
                                // Every backend response can carry SportXR data. The last entry in
                                // the list with a non-null response decides this value, and a
                                // response without it sets the value back to null.
                                sportXRResult = result.sportXRMember
                                hostResult?.globalUserId?.let { userDetailsLocalRepository.save("GLOBAl_USER_ID", it.toString()) }
                            }
                        }

                        HeaderData.BackendType.ARCHTICS -> {
                            if (result != null) {
                                archticsResult = result.archticsMember?.copy(hMacId = headerData.hMacId)
                                sportXRResult = result.sportXRMember
                                archticsResult?.globalUserId?.let { userDetailsLocalRepository.save("GLOBAl_USER_ID", it.toString()) }
                            }
                        }

                        HeaderData.BackendType.MICROFLEX -> {
                            if (result != null) {
                                mfxResult = result.mfxMember?.copy(hMacId = headerData.hMacId)
                                sportXRResult = result.sportXRMember
                                mfxResult?.globalUserId?.let { userDetailsLocalRepository.save("GLOBAl_USER_ID", it.toString()) }
                            }
                        }
                        // SPORTXR entries supply only the SportXR member and never save a global
                        // user id.
                        HeaderData.BackendType.SPORTXR -> {
                            if (result != null) {
                                sportXRResult = result.sportXRMember
                            }
                        }
                    }
                }
                val failedResult = lastError
                if (!anySuccess && failedResult != null) return failedResult
                Either.Data(
                    TMMemberInfo(
                        archticsMember = archticsResult,
                        hostMember = hostResult,
                        sportXRMember = sportXRResult,
                        mfxMember = mfxResult
                    )
                )
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                // Errors returned by fetchFromNetwork are not thrown. This catch turns only thrown
                // exceptions, such as network failures, into a default Error without a code.
                Either.Error(Error())
            }
        }

        private suspend fun fetchFromNetwork(headerData: HeaderData): Either<Error, TMMemberInfo> {
            // Tokens and HMAC fields are passed as empty strings. Only the backend type name and
            // the calling class name change the built headers.
            val headers = headersBuilder.build(
                backendType = headerData.backendType.name, language = "", from = "UserDetailsRepository.UserDetailsRepoImpl"
            ).apply {
                // Drop the TMX client, placement and integrator headers
                remove("x-tmx-client-id")
                remove("x-tmx-placement-id")
                remove("x-tmx-integrator-id")
                // Extra headers are added after the removals, so a caller can still send a removed
                // TMX header or override a built one.
                putAll(headerData.headersExtra)
            }

            val result = service.fetchDetails(headers)
            val response = result.raw()

            // A 401 returns a coded error before the body is read. For other non-2xx codes
            // Retrofit gives a null body, so they end in the generic error below.
            if (response.code == 401) {
                return Either.Error(Error(401, "Unauthorized"))
            }

            val res = result.body()
            return if (res != null) {
                // Session ids are saved only when a body is present, and each one is saved on its
                // own. If a header is missing, the value stored before stays unchanged.
                val sid = response.headers["X-TM-SESSION-SID"]
                val bid = response.headers["X-TM-SESSION-BID"]

                sid?.let {
                    userDetailsLocalRepository.save(
                        "USER_DETAILS_SID",
                        it
                    )
                }

                bid?.let {
                    userDetailsLocalRepository.save(
                        "USER_DETAILS_BID",
                        it
                    )
                }
                Either.Data(res)
            } else {
                Either.Error(Error())
            }
        }
    }

}
