/*
 * Dialog fragment whose view is a ComposeView showing the terms content inside the SDK theme, with
 * its view model produced lazily from the fragment. In onCreate it launches the result observer in
 * the lifecycle scope, so the observer starts before any view exists and is cancelled when the
 * fragment's lifecycle is destroyed.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.coroutines.launch

/**
 * The terms-of-use dialog: shows the member's terms and reports Agree (1) or Disagree (0) to the
 * parent under "termsOfUseFragmentKey".
 */
internal class TermsOfUseFragment : DialogFragment(), TicketsSdkKoinComponent {

    /**
     * Built on first access, not at construction, so the fragment must be attached before it is
     * read.
     */
    val viewModel: TermsOfUseViewModel by lazy(TermsOfUseViewModelProducer(this, null, TermsOfUseOwnerProducer(this), null, null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { TicketsSDKTheme { TermsOfUseContent(this@TermsOfUseFragment) } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched here rather than in onCreateView, so the observer survives view recreation for
        // as long as the fragment lives.
        lifecycleScope.launch { TermsOfUseResultObserver(this@TermsOfUseFragment)() }
    }
}
