/*
 * Loads promo modules from the remote source and keeps those that target the given event, mapping
 * them to domain models in the PSDKInfo language. An entity matches when its eventID equals any of
 * the event's three identifiers, or its venueID or attractionID equals the event's venue or
 * attraction identifier.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.mapper.toDomainModel
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.domain.PromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

class PromoModuleRepositoryImpl(
    private val psdkInfo: PSDKInfo,
    private val remoteDataSource: PromoModulesRemote
) : PromoModuleRepository {
    /**
     * A null eventID never matches, even if an identifier of the event is also null.
     */
    private fun Event.Id.isMatchingId(eventID: String?) =
        eventID != null &&
            (eventID == identifier || eventID == hostIdentifier || eventID == uniqueIdentifier)

    private fun PromoModuleEntity.isMatchingVenue(event: Event) =
        venueID != null && venueID == event.venue?.identifier

    private fun PromoModuleEntity.isMatchingAttraction(event: Event) =
        attractionID != null && attractionID == event.attraction?.identifier

    /**
     * Any one of the three checks is enough, so an entity with only a venueID still matches every
     * event at that venue.
     */
    private fun PromoModuleEntity.isMatching(event: Event) =
        event.id.isMatchingId(eventID) || isMatchingVenue(event) || isMatchingAttraction(event)

    /**
     * Remote order is kept, and an empty fetch or no matches returns an empty list.
     */
    override suspend fun getPromoModules(event: Event): List<PromoModule> {
        return remoteDataSource.fetchPromoData()
            .filter { promoModuleEntity ->
                promoModuleEntity.isMatching(event)
            }.map { promoModuleEntity ->
                promoModuleEntity.toDomainModel(
                    psdkInfo.language
                )
            }
    }
}
