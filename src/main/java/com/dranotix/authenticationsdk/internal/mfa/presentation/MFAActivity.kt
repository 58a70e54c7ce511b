/*
 * Runs device verification in a web view that the view model drives through LiveData. onCreate
 * reads back the extras that getIntent wrote, injects the view model factory, and registers every
 * observer before it calls getMFAToken, so each emission finds its observer. The arrival of a
 * non-empty MFA token is what builds the web view client and loads the page. A device token, an
 * error or a close request each end the activity, and the loading flag toggles the progress bar.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.databinding.MfaLayoutBinding
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver

/**
 * Device verification: fetches the MFA client token, sets the verification page's cookies, loads
 * the page and injects the widget script; the page answers through the `PresenceSDK` JavaScript
 * interface. It closes with RESULT_OK and the verified device token, or with the MFA error.
 */
class MFAActivity : ComponentActivity() {
    /**
     * Set by MFAActivity_MembersInjector during injectMFAActivity, and read lazily by the
     * viewModels lambda below. It must therefore be set before viewModel is first touched.
     */
    lateinit var viewModelFactory: MFAViewModel.Factory

    /**
     * Created on first access, which happens in the first observe call after injection. Reading it
     * before the inject call would hit the uninitialized factory.
     */
    private val viewModel: MFAViewModel by viewModels { viewModelFactory }
    private lateinit var binding: MfaLayoutBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is looked up by the caller's API key. When the key is missing or maps to
        // another component type, the result is null and the activity finishes below without
        // setting a result, so the caller gets the default canceled result.
        val component = SingletonComponentProvider.componentsMap[intent.getStringExtra(API_KEY)] as? ModernAccountsComponent
        val mfaConfiguration = IntentCompat.getParcelableExtra(intent, MFA_CONFIGURATION, MFAConfiguration::class.java)
        val environment = IntentCompat.getParcelableExtra(intent, ENVIRONMENT, TMXDeploymentEnvironment::class.java)
        // Every required piece is checked before injection, so nothing after this line runs with a
        // missing configuration, environment or component.
        if (component == null || mfaConfiguration == null || environment == null) return finish()
        component.modernAccountsMFAComponent().build().injectMFAActivity(this)
        // getIntent stores the properties as a HashMap, so the cast normally holds. Any other
        // value falls back to an empty map rather than throwing.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val properties = intent.getSerializableExtra(PROPERTIES) as? Map<String, Any?> ?: emptyMap()
        val isSmartQueue = intent.getBooleanExtra(SMART_QUEUE, false)
        binding = MfaLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // JavaScript must be on for the page to call the bridge object that is registered with
        // addJavascriptInterface when the token arrives.
        binding.mfaWebview.settings.javaScriptEnabled = true
        binding.mfaWebview.settings.domStorageEnabled = true

        // Null or empty tokens are ignored, so the page loads only after a real token is emitted.
        // Each non-empty emission builds a fresh client and reloads the page. Cookies are set for
        // the resolved host before loadUrl, so the first request to that host can carry them.
        viewModel.mfaTokenLiveData.observe(this) { token ->
            if (token.isNullOrEmpty()) return@observe
            val host = WebHostResolver().getWebHost(environment)
            viewModel.setCookies(host)
            // Entries with null values are dropped to give the client a map of non-null values.
            // For example, {lang=en, seat=null} becomes {lang=en}.
            val client = MFAWebViewClient(
                viewModel,
                isSmartQueue,
                mfaConfiguration,
                properties.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                token
            )
            binding.mfaWebview.webViewClient = client
            // The same client object serves as the web view client and as the page's JavaScript
            // bridge, under the name held in JSInterface.
            binding.mfaWebview.addJavascriptInterface(client, MFAWebViewClient.JSInterface)
            binding.mfaWebview.loadUrl("https://$host/mfa")
        }
        // Only an explicit false hides the bar; both true and null show it.
        viewModel.loadingStatusLiveData.observe(this) { loading ->
            binding.mfaProgressBar.visibility = if (loading == false) View.GONE else View.VISIBLE
        }
        // The first non-empty device token returns RESULT_OK with the token under
        // DEVICE_VERIFIED_TOKEN and closes the activity. Empty tokens are ignored.
        viewModel.deviceVerificationTokenLiveData.observe(this) { token ->
            if (token.isNullOrEmpty()) return@observe
            setResult(Activity.RESULT_OK, Intent().putExtra(DEVICE_VERIFIED_TOKEN, token))
            finish()
        }
        // The error object travels back in the result under MFA_ERROR, with RESULT_CANCELED.
        viewModel.mfaErrorStateLiveData.observe(this) { error ->
            if (error == null) return@observe
            setResult(Activity.RESULT_CANCELED, Intent().putExtra(MFA_ERROR, error))
            finish()
        }
        viewModel.closeMfaLiveData.observe(this) { close -> if (close) finish() }
        // Called last so every observer is already in place. A missing language or member ID
        // becomes an empty string, and the raw properties map, nulls included, is passed on.
        viewModel.getMFAToken(mfaConfiguration.language.orEmpty(), intent.getStringExtra(MEMBER_ID).orEmpty(), properties)
    }

    companion object {
        const val DEVICE_VERIFIED_TOKEN = "DEVICE_VERIFIED_TOKEN"
        const val MFA_ERROR = "MFA_ERROR"
        private const val API_KEY = "API_KEY"
        private const val PROPERTIES = "PROPERTIES"
        private const val MEMBER_ID = "MEMBER_ID"
        private const val SMART_QUEUE = "SMART_QUEUE"
        private const val MFA_CONFIGURATION = "MFA_CONFIGURATION"
        private const val ENVIRONMENT = "ENVIRONMENT"

        /**
         * Builds the launch intent whose extras onCreate reads back, so the key names must stay in
         * step with it. The properties are copied into a HashMap because an Intent extra needs a
         * Serializable map.
         */
        fun getIntent(
            activity: Activity,
            apiKey: String,
            additionalProperties: Map<String, Any?>,
            memberId: String,
            fromSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment
        ): Intent = Intent(activity, MFAActivity::class.java)
            .putExtra(API_KEY, apiKey)
            .putExtra(PROPERTIES, HashMap(additionalProperties))
            .putExtra(MEMBER_ID, memberId)
            .putExtra(SMART_QUEUE, fromSmartQueue)
            .putExtra(MFA_CONFIGURATION, mfaConfiguration)
            .putExtra(ENVIRONMENT, environment)
    }
}
