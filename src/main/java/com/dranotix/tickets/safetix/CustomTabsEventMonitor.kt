package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsCallback

/** Receives the Google binding tab's navigation events (the SDK acts on none of them). */
class CustomTabsEventMonitor : CustomTabsCallback()
