package com.dranotix.tickets.event_tickets.installments.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Shows a ticket's installment plan page (its management URL); the page's close call returns
 * whether the tickets changed and a message to show.
 */
class InstallmentsWebViewActivity : ComponentActivity() {

    val url: String
        get() = intent.getStringExtra(EXTRA_URL).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InstallmentsWebViewContent(this, InstallmentsWebViewClient(this))
        }
    }

    companion object {
        private const val EXTRA_URL = "installments_url_extra_key"

        fun newInstance(context: Context, url: String): Intent =
            Intent(context, InstallmentsWebViewActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
