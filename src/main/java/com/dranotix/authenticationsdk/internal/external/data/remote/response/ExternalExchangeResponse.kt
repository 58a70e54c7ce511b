package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.dranotix.authenticationsdk.AuthToken

/** The tokens of each backend the external token was exchanged for. */
data class ExternalExchangeResponse(val archtics: AuthToken? = null, val host: AuthToken? = null)
