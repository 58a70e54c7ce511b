/*
 * Converts assign operations between data entity and cache model, both ways.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity

fun AssignOperationEntity.toCache(): AssignOperationCache {
    // Arguments are positional, so keep id before url.
    return AssignOperationCache(id,url)
}
fun AssignOperationCache.toData(): AssignOperationEntity {
    return AssignOperationEntity(id,url)
}
