/*
 * Reads a URL from its launch intent and hands a new web view client, plus the activity itself, to
 * a Compose scaffold. newInstance builds that launching intent, storing the URL under the
 * activity's private extra key.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/** Shows a promotion's page in a web view; other apps' links open those apps. */
internal class PromoModulesWebViewActivity : ComponentActivity() {

    /**
     * Empty string when the intent has no URL extra; the extra is read only on first access.
     */
    val url: String by lazy { intent.getStringExtra(EXTRA_URL).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in each onCreate, so a recreated activity gets its own client.
        val webViewClient = PromoModulesWebViewActivityWebViewClient(this)
        setContent { PromoModulesWebViewActivityScaffold(webViewClient, this)() }
    }

    companion object {
        private const val EXTRA_URL = "promo_url"

        /**
         * Callers should start the activity through this intent so the URL is stored under the key
         * that url reads.
         */
        fun newInstance(context: Context, url: String): Intent =
            Intent(context, PromoModulesWebViewActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
