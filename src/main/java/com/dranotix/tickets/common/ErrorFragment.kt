package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * A full-screen error with Retry and Sign Out, reported to the parent as the fragment results
 * "errorFragmentRetryRequestKey" and "errorFragmentLogoutRequestKey".
 */
internal class ErrorFragment : Fragment() {

    sealed class Error : Serializable {
        data object GenericError : Error()
        data class HttpError(val statusCode: Int, val message: String?) : Error()
    }

    val error: Error get() = requireArguments().getSerializable(ARG_ERROR) as Error

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ErrorFragmentContent(this@ErrorFragment) } }

    companion object {
        private const val ARG_ERROR = "error"

        fun newInstance(error: Error) = ErrorFragment().apply { arguments = bundleOf(ARG_ERROR to error) }
    }
}

/** A screen that can drop the SDK's cached data before a sign-out. */
internal interface TmxNotificationInfoView {
    fun clearAppCache()
}
