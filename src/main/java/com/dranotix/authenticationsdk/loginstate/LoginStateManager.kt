package com.dranotix.authenticationsdk.loginstate

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Class responsible for encapsulating the logic for emitting current login state.
 */
class LoginStateManager {

    private val _loginStateLiveData: MutableLiveData<ServiceLoginState> = MutableLiveData()

    /**
     * LiveData holding the current login state.
     * Exposed to clients for subscription.
     */
    val loginStateLiveData: LiveData<ServiceLoginState> =
        _loginStateLiveData

    internal fun setCurrentState(newState: ServiceLoginState) {
        // Assigning value must happen on the main thread; a token refresh reports from a background
        // thread, so its state is posted. Observers that are not active only receive the latest
        // state, not each intermediate one.
        if (Looper.myLooper() == Looper.getMainLooper()) _loginStateLiveData.value = newState
        else _loginStateLiveData.postValue(newState)
    }
}
