/*
 * Models a CMS module as either a Header or a Prebuilt block; a Prebuilt can nest its own Header
 * and Criteria beside its type.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

sealed class CMSModule {
    data class Header(
        val settings: Settings?,
        val onContent: OnContent? = null,
        val underContent: UnderContent? = null,
        val foreground: Foreground? = null,
        val background: Background? = null,
        val criteria: Criteria? = null,
        val actionButtons: List<ActionButton>? = null
    ) : CMSModule()

    /**
     * promos is the only var here, so it can be replaced after construction; it starts as an empty
     * list.
     */
    data class Prebuilt(
        val settings: Settings?,
        val type: PrebuiltType,
        val header: Header? = null,
        val criteria: Criteria? = null,
        var promos: List<PromoModuleEntity> = emptyList()
    ) : CMSModule()
}
