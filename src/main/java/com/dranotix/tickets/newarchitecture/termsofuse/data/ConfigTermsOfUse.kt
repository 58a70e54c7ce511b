/*
 * Terms read from configuration; unlike the API model, the version may be null.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

data class ConfigTermsOfUse(val version: String?, val text: String)
