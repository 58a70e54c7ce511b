/*
 * Lazily resolves AccountSwitchPresenter from the Koin scope of the given component, using the
 * optional qualifier and parameters. No ViewModelStore is involved; each invoke does a new lookup
 * in that scope.
 */
package com.dranotix.tickets.eventlist

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class TmxEventListViewAccountSwitchPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AccountSwitchPresenter> {
    override fun invoke(): AccountSwitchPresenter {
        return callbacks.getKoinScope().get<AccountSwitchPresenter>(qualifier, parameters)
    }
}
