package com.dranotix.tickets.login.config

import com.dranotix.tickets.login.TMLoginApi
import java.io.Serializable

/** One backend's federated sign-in settings, as ApigeeResponseMapper builds them. */
data class TMLoginConfiguration(
    val consumerKey: String,
    val consumerSecret: String,
    val redirectUri: String,
    val teamName: String,
    val venueFilter: String?,
    val attractionFilter: String?,
    val apiKey: String,
    val backendName: TMLoginApi.BackendName
) : Serializable
