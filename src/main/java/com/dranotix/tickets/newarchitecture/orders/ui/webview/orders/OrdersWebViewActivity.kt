/*
 * Shows an order's web page, starting from an intent built by newInstance. url and screenTitle
 * read that intent lazily: a missing url becomes an empty string, while a missing title stays
 * null.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/** Shows one web page of an order (receipt, invoice, order details) under a top bar with its title. */
class OrdersWebViewActivity : ComponentActivity() {

    val url: String by lazy { intent.getStringExtra(EXTRA_URL).orEmpty() }
    val screenTitle: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OnCreateContent(this)() }
    }

    /**
     * The extra keys are private, so newInstance is the only way to build an intent this activity
     * can read.
     */
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun newInstance(context: Context, url: String, title: String?): Intent =
            Intent(context, OrdersWebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }
}
