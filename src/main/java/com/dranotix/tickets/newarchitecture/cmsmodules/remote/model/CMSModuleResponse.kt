package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import kr.c_2

/**
 * The whole module list sits in one non-null property.
 */
data class CMSModuleResponse(
    @c_2("modules")
    val module: List<ModuleResponse>
)
