/*
 * Top-level response whose JSON modules array Gson reads into module.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName

data class CMSModuleResponse(
    @SerializedName("modules")
    val module: List<ModuleResponse>
)
