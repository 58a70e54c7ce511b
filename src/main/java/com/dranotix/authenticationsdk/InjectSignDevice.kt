/*
 * Resolves a SignDeviceUseCase from the owner's Koin container, passing the optional qualifier and
 * lazily built parameters; Koin throws if no definition matches.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private fun InjectSignDevice(owner: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) =
    owner.getKoin().get<SignDeviceUseCase>(qualifier, parameters)
