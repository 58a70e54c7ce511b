/*
 * Builds wallet save links for stored tickets and completes the Google account binding for the
 * signed-in user. Wallet links are read synchronously from the serialized ticket list on disk.
 * completeGoogleBinding instead runs the repository call inside the suspending block given to
 * viewModelScope.launch and publishes the outcome into _response, which callers read through response. Factory
 * hands back this one instance whenever a model is requested.
 */
package com.dranotix.tickets.safetix

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class GoogleBindingModel(private val googleBindingRepository: GoogleBindingRepository) : ViewModel() {

    /**
     * Only completeGoogleBinding writes this, and callers see it only through response.
     */
    private val _response = MutableLiveData<BaseResult<String, GoogleAccountBindingError>>()

    val response: LiveData<BaseResult<String, GoogleAccountBindingError>> get() = _response

    /**
     * Loads the ticket list saved under BARCODE_VIEW_TICKET_LIST and picks the first ticket whose
     * id matches ticketId ignoring case. Returns null when the list cannot be read or no ticket
     * matches.
     */
    fun getAndroidWalletUrl(context: Context, ticketId: String): String? {
        if (BARCODE_VIEW_TICKET_LIST.isEmpty()) {
            Log.e(EventTicketsListView.TAG, "Error retrieving file name where event tickets are stored.")
            return null
        }
        val ticketList = PresenceSdkFileUtils.retrieveTicketList(context, BARCODE_VIEW_TICKET_LIST)

        return ticketList?.let { tickets ->
            tickets
                .firstOrNull { ticketId.equals(it.mTicketId, ignoreCase = true) }
                ?.takeIf { it.mCombinedJwt != null || !it.mDelivery?.androidWalletJwt.isNullOrEmpty() }
                ?.let { ticket -> getAndroidWalletUrl(ticket) }
        }
    }

    /**
     * Prefers mCombinedJwt and falls back to the delivery's androidWalletJwt, treating an empty
     * one as absent. The chosen token is appended directly to the base constant.
     */
    private fun getAndroidWalletUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        var jwt = ticket.mCombinedJwt
        if (jwt == null) {
            jwt = ticket.mDelivery?.let {
                if (it.androidWalletJwt.isNullOrEmpty()) null else it.androidWalletJwt
            }
        }
        return ANDROID_WALLET_BASE_URL + jwt
    }

    fun completeGoogleBinding(authSource: AuthSource, googleToken: String) {
        viewModelScope.launch {
            // Without an authentication object or a token, the block returns early and _response
            // receives no new value.
            val tmToken = TicketsSDKSingleton.getTMAuthentication()?.getToken(authSource) ?: return@launch
            val response = try {
                val data = GoogleBindingData(tmIdToken = tmToken, googleIdToken = googleToken)
                BaseResult.Success(googleBindingRepository.startGoogleBinding(data))
            } catch (e: Exception) {
                Log.e("GoogleBindingError", "HttpException occurred: ${e.message}", e)
                BaseResult.SpecificError(GoogleAccountBindingError.IdBoundToAnotherAccount(e.message))
            }
            _response.value = response
        }
    }

    class Factory(private val viewModel: GoogleBindingModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    companion object {
        private const val BARCODE_VIEW_TICKET_LIST = "presence_sdk_tickets_for_barcode_view.ser"
        private const val ANDROID_WALLET_BASE_URL = "https://pay.google.com/gp/v/save/"
    }
}
