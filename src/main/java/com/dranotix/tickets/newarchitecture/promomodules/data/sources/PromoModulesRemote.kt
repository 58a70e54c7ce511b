/*
 * Declares one suspending call that returns the promo feed's entities as a list.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data.sources

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

interface PromoModulesRemote {
    suspend fun fetchPromoData(): List<PromoModuleEntity>
}
