/*
 * Response body whose promoModules items are parsed by the registered entity deserializer.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

data class PromoResponse(
    val promoModules: List<PromoModuleEntity>
)
