package com.dranotix.authenticationsdk.internal.external.data.remote.request

data class ExternalExchangeRequest(val externalToken: String)
