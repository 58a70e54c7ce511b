/*
 * Reads the TokenData argument and connects the view model's state to the SecureEntryView through
 * collectors. It requests the barcode with setToken when the view is created and again on each
 * refresh tap. The view is inflated in onCreateView and assigned to secureEntryView, so
 * secureEntryView must not be read before then.
 */
package com.dranotix.presence

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.presence.databinding.FragmentSecureEntryBinding
import com.dranotix.presence.time.SecureEntryClock
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Shows the barcode of one entry token in a [SecureEntryView]; its view model comes from the
 * secure-entry SDK's own Koin graph.
 */
class SecureEntryFragment : Fragment(), KoinComponent {

    /**
     * newInstance parcels this into the arguments. onViewCreated reads it back and throws on the
     * !! if it is missing.
     */
    @Parcelize
    data class TokenData(
        val token: String,
        val thirdParty: Boolean = false,
        val retVersion: RetVersion = RetVersion.Default,
        val isVoucher: Boolean = false
    ) : Parcelable

    lateinit var secureEntryView: SecureEntryView
        private set

    /**
     * Built lazily, on its first use in onViewCreated.
     */
    internal val viewModel: SecureEntryViewModel by lazy {
        SecureEntryViewModelProducer(this, null, FragmentProducer(this), null, null)() as SecureEntryViewModel
    }

    /**
     * Koin lookups made through this fragment resolve against the secure-entry context.
     */
    override fun getKoin(): Koin = SecureEntryKoinContext.koin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSecureEntryBinding.inflate(inflater, container, false)
        secureEntryView = binding.secureEntryView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val tokenData = BundleCompat.getParcelable(args, ARG_TOKEN_DATA, TokenData::class.java)!!
        // The fallback error text is loaded from resources and sent to the view model before the
        // collectors start.
        viewModel(SecureEntryViewModel.Intent.UpdateErrorData(getString(R.string.se_sdk_default_error_try_again_text)))
        viewModel.isVoucher.value = tokenData.isVoucher
        // A refresh first re-syncs the secure-entry clock and then requests the token again with
        // the same TokenData.
        secureEntryView.binding.refreshView.setOnClickListener {
            SecureEntryClock.getInstance(requireContext()).syncTime(null)
            setToken(viewModel, tokenData, requireContext())
        }
        // Both collections are tied to the view's lifecycle. The state collector runs in a child
        // coroutine so the error flow can be collected beside it.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.uiState.collect(
                    SecureEntryStateCollector(this@SecureEntryFragment, tokenData, args.getString(ARG_SUBTITLE).orEmpty())
                )
            }
            ErrorTextFlow(ErrorStateFilterFlow(viewModel.uiState)).collect(SecureEntryErrorCollector(this@SecureEntryFragment))
        }
        // The first token request is made after the collectors have been launched.
        setToken(viewModel, tokenData, requireContext())
    }

    internal fun isMicroflexBarcode(token: String): Boolean = com.dranotix.presence.isMicroflexBarcode(token)

    companion object {
        private const val ARG_TOKEN_DATA = "secure_entry_token_data"
        private const val ARG_SUBTITLE = "secure_entry_subtitle"

        @JvmStatic
        fun newInstance(tokenData: TokenData, subtitle: String?): SecureEntryFragment =
            SecureEntryFragment().apply { arguments = bundleOf(ARG_TOKEN_DATA to tokenData, ARG_SUBTITLE to subtitle) }
    }
}
