/*
 * Two Compose-backed fragments. The first is an error page: its Error goes into the fragment
 * arguments in newInstance, and the error property reads it back. The second is an info page that
 * draws its title and message straight from its arguments. Each builds its view as a ComposeView
 * in onCreateView. The error page passes itself to ErrorFragmentContent, so that content reads the
 * error through the fragment.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.CommonUtils
import java.io.Serializable

/**
 * A full-screen error with Retry and Sign Out, reported to the parent as the fragment results
 * "errorFragmentRetryRequestKey" and "errorFragmentLogoutRequestKey".
 */
internal class ErrorFragment : Fragment() {

    /**
     * Serializable so that newInstance can put it in the arguments Bundle, which the framework
     * restores when the fragment is recreated.
     */
    sealed class Error : Serializable {
        data object GenericError : Error()
        data class HttpError(val statusCode: Int, val message: String?) : Error()
    }

    /**
     * Fails if the arguments are missing or hold no Error under ARG_ERROR, so create the fragment
     * only through newInstance.
     */
    val error: Error get() = requireArguments().getSerializable(ARG_ERROR) as Error

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ErrorFragmentContent(this@ErrorFragment) } }

    companion object {
        private const val ARG_ERROR = "error"

        fun newInstance(error: Error) = ErrorFragment().apply { arguments = bundleOf(ARG_ERROR to error) }
    }
}

/**
 * An informational page (third-party tickets): the "title" and "message" extras it is given. Before
 * a sign-out it drops the member's cached events.
 */
internal class TmxNotificationInfoView : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                TicketsSDKTheme {
                    Column(Modifier.padding(16.dp)) {
                        // A missing extra shows as empty text instead of failing.
                        Text(arguments?.getString("title").orEmpty())
                        Text(arguments?.getString("message").orEmpty())
                    }
                }
            }
        }

    fun clearAppCache() {
        // Drops the cached events of every backend name, not only the one the member signed in
        // with.
        TMLoginApi.BackendName.entries.forEach { CommonUtils.removeCacheEvents(it) }
    }

    companion object {
        /**
         * The Bundle is used as given and may be null, in which case both texts are empty.
         */
        fun newInstance(arguments: Bundle?) = TmxNotificationInfoView().apply { this.arguments = arguments }
    }
}
