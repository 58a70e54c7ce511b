package com.dranotix.tickets.newarchitecture.webview.javascriptinterface

/** An object a web page may call, added to the WebView under [name]. */
interface JavascriptInterfaceBridge {
    val name: String
}
