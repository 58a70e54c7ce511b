/*
 * Coordinates the verification screen: it obtains the MFA token, sets cookies, and turns WebView
 * callbacks into LiveData events that the activity observes. getMFAToken should run before device
 * verification, because it sets saveDeviceToken, which decides whether a verified token is saved
 * through the interactor or passed straight back. Errors from fetching, from saving and from the
 * page all land in mfaErrorStateLiveData.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import kotlinx.coroutines.launch

class MFAViewModel(
    private val cookieResolver: CookieResolver,
    private val tokenFetcher: MFATokenFetcher,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val webViewClientErrorHandler: WebViewClientErrorHandler
) : ViewModel() {

    /**
     * This is Compose state, so a composable that reads uiState recomposes when setUiState
     * replaces it.
     */
    private val uiStateHolder = mutableStateOf(MFAUIStates.UiState())
    private val _mfaTokenLiveData = MutableLiveData("")
    private val _dvtLiveData = MutableLiveData("")
    private val _mfaErrorState = MutableLiveData<MFAErrorType?>(null)
    private val _closeMfaLiveData = MutableLiveData(false)
    private val _loadingStatus = MutableLiveData<Boolean?>(null)
    /**
     * True means the token came from the fetcher and the verified device token must be saved;
     * false means the client supplied the token.
     */
    private var saveDeviceToken = true

    val uiState: MFAUIStates.UiState get() = uiStateHolder.value
    private fun setUiState(state: MFAUIStates.UiState) {
        uiStateHolder.value = state
    }

    val mfaTokenLiveData: LiveData<String> get() = _mfaTokenLiveData
    val deviceVerificationTokenLiveData: LiveData<String> get() = _dvtLiveData
    val mfaErrorStateLiveData: LiveData<MFAErrorType?> get() = _mfaErrorState
    val closeMfaLiveData: LiveData<Boolean> get() = _closeMfaLiveData
    val loadingStatusLiveData: LiveData<Boolean?> get() = _loadingStatus

    fun getMFAToken(language: String, memberId: String, additionalProperties: Map<String, Any?>) {
        // A client-supplied token under "clientToken" skips the network fetch entirely.
        val jsToken = additionalProperties["clientToken"]
        if (jsToken != null) {
            saveDeviceToken = false
            _mfaTokenLiveData.postValue(jsToken as String?)
            return
        }
        saveDeviceToken = true
        viewModelScope.launch {
            // A null token from the fetcher is reported as a Generic error instead of being posted
            // as a token.
            tokenFetcher.fetchToken(language, memberId)?.let { token ->
                _mfaTokenLiveData.postValue(token)
            } ?: _mfaErrorState.postValue(MFAErrorType.Generic)
        }
    }

    fun setCookies(host: String) {
        cookieResolver.setCookies(host)
    }

    // region WebViewClient event handlers
    fun onHideProgressBar() {
        _loadingStatus.value = false
    }

    fun onWebViewClientCancel() {
        _mfaErrorState.value = MFAErrorType.UserCancelled
    }

    fun onWebViewClientClose() {
        _closeMfaLiveData.value = true
    }

    fun onWebViewClientError(errorData: String?) {
        // Every page error replaces any earlier error state, even a UserCancelled one.
        _mfaErrorState.value = webViewClientErrorHandler.onHandleError(errorData)
    }

    fun setDeviceVerificationToken(token: String?, isSmartQueue: Boolean) {
        // When the client supplied the MFA token, the verified token is handed back as it is, with
        // null turned into an empty string.
        if (!saveDeviceToken) {
            _dvtLiveData.value = token ?: ""
            return
        }
        viewModelScope.launch {
            // A null result from the interactor means saving failed, which is reported as Generic.
            deviceVerificationInteractor.tryToSaveDeviceVerifiedToken(
                token,
                isSmartQueue
            )?.let { tokenToReturn ->
                _dvtLiveData.postValue(tokenToReturn)
            } ?: _mfaErrorState.postValue(MFAErrorType.Generic)
        }
    }
    // endregion

    class Factory(
        private val cookieResolver: CookieResolver,
        private val tokenFetcher: MFATokenFetcher,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val webViewClientErrorHandler: WebViewClientErrorHandler
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds MFAViewModel whatever modelClass is requested; the unchecked cast
            // relies on callers asking for this class.
            return MFAViewModel(
                cookieResolver,
                tokenFetcher,
                deviceVerificationInteractor,
                webViewClientErrorHandler
            ) as T
        }
    }
}
