/*
 * Wires the promo feed lazily from one PSDKInfo. The URL builder made from it supplies the
 * Retrofit base URL. The same builder and the API key also go to the remote source. The repository
 * wraps that remote source with the same PSDKInfo. Nothing is built until repository is first
 * read.
 */
package com.dranotix.tickets.newarchitecture.promomodules.di

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.PromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.promomodules.domain.PromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.network.PromoModulesRemoteImpl
import com.dranotix.tickets.newarchitecture.promomodules.network.service.RetrofitInstance
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder

/** Builds the promo feed's objects for one app and environment. */
internal class PromosCompositionRoot(private val psdkInfo: PSDKInfo) {
    /**
     * Shared by the Retrofit base URL and the remote source, so both derive from the same
     * PSDKInfo.
     */
    private val urlBuilder by lazy { PromosUrlBuilder(psdkInfo) }

    val repository: PromoModuleRepository by lazy {
        PromoModuleRepositoryImpl(
            psdkInfo,
            PromoModulesRemoteImpl(RetrofitInstance.create(urlBuilder.buildBaseUrl()), urlBuilder, psdkInfo.apiKey)
        )
    }
}
