/*
 * Unit tests for single auth SDK components, built by hand with in-memory objects rather than
 * through the builder. A shared AuthRepositoryImpl stores tokens under the string "key" and is
 * read back to check their lifetimes. The other tests wire object implementations for the token
 * provider, the external exchange, the SportXR repository and the MFA token saver, then check what
 * each component returns or saves.
 */
package com.dranotix.authenticationsdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import com.dranotix.authenticationsdk.internal.networking.ModernAccountsAuthenticator
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules the sign-in jobs rest on: token lifetimes, retries, login state checks, MFA errors. */
@RunWith(AndroidJUnit4::class)
class AuthRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repository = AuthRepository.AuthRepositoryImpl(context, "old", "rules")

    /**
     * Returns how far the stored expiresAt lies from now plus seconds, with both compared as UTC
     * epoch seconds; a result near zero means the token expires that many seconds from now.
     */
    private fun expiresIn(seconds: Long) =
        repository.getAuthTokenData("key", AuthSource.HOST)!!.expiresAt!! - LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) - seconds

    @Test
    fun savedTokensExpireAMarginBeforeTheServerSaysAndNeverInUnderAMinute() {
        val saver = AuthDataSaver(repository, "key")
        saver.save(AuthSource.HOST, AuthToken("a", expiresAt = 3600))
        // A 3600 second lifetime is stored as 3300, so a 300 second margin is taken off. The two
        // second tolerance covers the clock moving during the test.
        assertTrue(abs(expiresIn(3300)) <= 2)
        saver.save(AuthSource.HOST, AuthToken("b", expiresAt = 100))
        // A 100 second lifetime minus the 300 second margin would be negative, so the stored
        // lifetime is held at 60 seconds instead.
        assertTrue(abs(expiresIn(60)) <= 2)
    }

    @Test
    fun aRequestAlreadyRetriedAfterA401IsNotRetriedAgain() {
        // A RETRY header of false marks this request as already retried. authenticate must then
        // return null, which tells OkHttp not to try again.
        val request = Request.Builder().url("http://127.0.0.1/member").header("RETRY", "false").build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        val base = TMApigeeConfig.Base(LoginFlow.ModernAccounts, null, null, null, false, false, null)
        assertNull(ModernAccountsAuthenticator(TMApigeeConfig(base, null, null, null, null, null)).authenticate(null, response))
    }

    @Test
    fun aRefreshThatTheHostFailsEndsInAServerErrorInsteadOfWaiting() {
        val provider = object : ExternalTokenProvider {
            override suspend fun refresh(oldExternalToken: String, success: (String) -> Unit, failure: (Throwable) -> Unit) {
                // failure is called from another thread, as a host callback might arrive;
                // runCatching keeps any exception thrown by the callback inside that thread.
                thread { runCatching { failure(IllegalStateException("signed out")) } }
            }
        }
        val exchange = object : ExternalRepository {
            override suspend fun loginWithExternalToken(backendServices: List<BackendService>?, externalToken: String, config: TMApigeeConfig) = "t"
        }
        val base = TMApigeeConfig.Base(LoginFlow.ModernAccounts, null, null, null, false, false, null)
        val wrapper = ExternalTokenRefreshWrapper(provider, repository, "key", exchange)
        // withTimeoutOrNull turns a refresh that waits forever into a null result, which fails the
        // ServerException check instead of hanging the test.
        val error = runBlocking {
            withTimeoutOrNull(5_000) { runCatching { wrapper.refreshToken(TMApigeeConfig(base, null, null, null, null, null)) }.exceptionOrNull() }
        }
        assertTrue(error is ServerException)
    }

    @Test
    fun aSportXRRedirectWithAnotherStateExchangesNothing() = runBlocking {
        var exchanged = false
        val repository = object : SportXRLoginRepository {
            // exchanged records whether any code was sent off for a token.
            override suspend fun fetchToken(code: String, codeVerifier: String) = AuthToken("t").also { exchanged = true }
        }
        val fetcher = SportXRTokenFetcher.Impl(repository, AuthDataSaver(this@AuthRulesTest.repository, "key"))
        // The two state arguments differ, so no exchange may happen and null comes back.
        assertNull(fetcher.fetchToken("forged", "state-1", "verifier", "code"))
        // Empty state values also give null, even though they are equal to each other.
        assertNull(fetcher.fetchToken("", "", "verifier", "code"))
        assertFalse(exchanged)
    }

    @Test
    fun mfaPageErrorsMapToTheirTypesAndOnlyAVerifiedTokenIsSaved() = runBlocking {
        val handler = WebViewClientErrorHandler()
        // Known type strings in the JSON map to their MFAErrorType; text that is not JSON falls
        // back to Generic.
        assertEquals(MFAErrorType.UnauthorizedUserError, handler.onHandleError("""{"type":"UNAUTHORIZED_USER_ERROR"}"""))
        assertEquals(MFAErrorType.MaxAttemptsError, handler.onHandleError("""{"type":"MAX_ATTEMPTS_ERROR"}"""))
        assertEquals(MFAErrorType.Generic, handler.onHandleError("not json"))
        val saved = mutableListOf<String>()
        val interactor = DeviceVerificationInteractor(object : MFATokenSaverRepository {
            override suspend fun saveToken(token: String) { saved += token }
        })
        // A blank token is rejected and not saved when the flag is false.
        assertNull(interactor.tryToSaveDeviceVerifiedToken("""{"verifiedDeviceToken":" "}""", false))
        // Both calls with dvt return it, but only one save is recorded across them, so the boolean
        // decides whether the token is saved.
        assertEquals("dvt", interactor.tryToSaveDeviceVerifiedToken("""{"verifiedDeviceToken":"dvt"}""", true))
        assertEquals("dvt", interactor.tryToSaveDeviceVerifiedToken("""{"verifiedDeviceToken":"dvt"}""", false))
        assertEquals(listOf("dvt"), saved)
    }

    @Test
    fun clientPropertiesCannotReplaceTheWidgetCallbacks() {
        // The client map tries to supply onClose with its own script. The widget's own callback
        // must win, while plain properties such as theme pass through quoted.
        val properties = MFAJSConfigurationInteractor(
            MFAConfiguration("mfa-client", "en", null, null),
            mapOf("onClose" to "alert(1)", "theme" to "dark"),
            "client-token"
        ).getWidgetProperties()
        assertTrue("onClose: function() { PresenceSDK.onClose(); }" in properties)
        assertTrue("theme: 'dark'" in properties && "clientToken: 'client-token'" in properties)
        // The supplied script text must not appear anywhere in the generated properties.
        assertFalse("alert(1)" in properties)
    }
}
