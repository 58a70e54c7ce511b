/*
 * Cache-layer value pairing an assign operation's id with its url.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class AssignOperationCache(val id: String, val url: String)
