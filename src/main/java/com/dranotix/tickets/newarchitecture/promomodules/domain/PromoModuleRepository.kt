/*
 * Domain contract: a suspending lookup of the promo modules that apply to a given event.
 */
package com.dranotix.tickets.newarchitecture.promomodules.domain

import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

interface PromoModuleRepository {
    suspend fun getPromoModules(event: Event): List<PromoModule>
}
