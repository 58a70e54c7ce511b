/*
 * Renders LoadedContent with fixed sample data and callbacks that ignore their input, making the
 * same call with the same values as LoadedContentDarkModePreviewLambda. invoke either stops after
 * C() and T() or looks up ten stored callbacks, stores a method reference where a slot holds
 * m_2.a, calls p(false) and then LoadedContent.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import s1.z1_2
import u.e_2
import x2.m_2
import x2.n_2
import x2.q

@Suppress("unused")
internal class LoadedContentPreviewLambda(
    private val floatingActionBarState: FloatingActionBarState.TransferSellUpgrade,
    private val eventInfo: EventInfo,
    private val orders: List<OrderUIItem>,
    private val cmsModules: List<CMSModule>,
) : (n_2?, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n_2?, changed: Int) {
        // Masking with 3 keeps two bits; only the pattern 10 (for example changed = 2) allows the
        // early return, any other value always goes on to build the callbacks.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as q
            if (skippingComposer.C()) {
                // With C() true, T() is called and invoke returns without touching the slots or
                // LoadedContent.
                skippingComposer.T()
                return
            }
        }
        val padding = z1_2(0f, 0f, 0f, 0f)
        // Fails with an exception for a null composer or one that is not a q.
        val composerImpl = composer as q
        // Each callback is read back from the composition and stored there on first use
        composerImpl.Z(-872920868)
        var remembered = composerImpl.N()
        val empty = m_2.a
        // The slot is filled only when it holds exactly m_2.a; otherwise the earlier stored
        // reference is cast and reused.
        if (remembered === empty) {
            remembered = ::noOpCallbackOne
            composerImpl.k0(remembered)
        }
        // Generic erasure means the cast verifies only that a zero-argument function was stored,
        // not its return type.
        val callbackOne = remembered as () -> Unit
        remembered = e_2.f(-872919652, composerImpl, false)
        if (remembered === empty) {
            remembered = ::noOpCallbackTwo
            composerImpl.k0(remembered)
        }
        val callbackTwo = remembered as () -> Unit
        remembered = e_2.f(-872921893, composerImpl, false)
        if (remembered === empty) {
            remembered = ::onViewModelIntent
            composerImpl.k0(remembered)
        }
        val intentCallback = remembered as (OrdersViewModel.Intent) -> Unit
        remembered = e_2.f(-872918276, composerImpl, false)
        if (remembered === empty) {
            remembered = ::onOrderItemClick
            composerImpl.k0(remembered)
        }
        val itemClickCallback = remembered as (OrderUIItem) -> Unit
        remembered = e_2.f(-872917060, composerImpl, false)
        if (remembered === empty) {
            remembered = ::onOrderActionClick
            composerImpl.k0(remembered)
        }
        val actionClickCallback = remembered as (OrderAction) -> Unit
        remembered = e_2.f(-872915844, composerImpl, false)
        if (remembered === empty) {
            remembered = ::noOpCallbackThree
            composerImpl.k0(remembered)
        }
        val callbackThree = remembered as () -> Unit
        remembered = e_2.f(-872914661, composerImpl, false)
        if (remembered === empty) {
            remembered = ::noOpCallbackFour
            composerImpl.k0(remembered)
        }
        val callbackFour = remembered as () -> Unit
        remembered = e_2.f(-872908996, composerImpl, false)
        if (remembered === empty) {
            remembered = ::onTextInput
            composerImpl.k0(remembered)
        }
        val textInputCallback = remembered as (String) -> Unit
        remembered = e_2.f(-872907268, composerImpl, false)
        if (remembered === empty) {
            remembered = ::noOpCallbackFive
            composerImpl.k0(remembered)
        }
        val callbackFive = remembered as () -> Unit
        remembered = e_2.f(-872905316, composerImpl, false)
        if (remembered === empty) {
            remembered = ::noOpCallbackSix
            composerImpl.k0(remembered)
        }
        val callbackSix = remembered as () -> Unit
        // Runs after the tenth slot is read and before any callback reaches LoadedContent.
        composerImpl.p(false)
        // Positional call: four properties, five callbacks, zero padding, true, false, null, five
        // more callbacks, the composer and three integer constants passed unchanged.
        LoadedContent(
      floatingActionBarState,
      eventInfo,
      orders,
      cmsModules,
      callbackOne,
      callbackTwo,
      intentCallback,
      itemClickCallback,
      actionClickCallback,
      padding,
      true,
      false,
      null,
      callbackThree,
      callbackFour,
      textInputCallback,
      callbackFive,
      callbackSix,
      composerImpl,
      920346624,
      14380086,
      4096
        )
    }

    // Callback methods
    private fun noOpCallbackOne(): Unit = Unit
    /**
     * Like every callback here, returns Unit and changes no state.
     */
    private fun noOpCallbackTwo(): Unit = Unit
    private fun noOpCallbackThree(): Unit = Unit
    private fun noOpCallbackFour(): Unit = Unit
    private fun noOpCallbackFive(): Unit = Unit
    private fun noOpCallbackSix(): Unit = Unit

    private fun onTextInput(it: String): Unit = Unit

    private fun onViewModelIntent(it: OrdersViewModel.Intent): Unit = Unit

    private fun onOrderItemClick(it: OrderUIItem): Unit = Unit

    private fun onOrderActionClick(it: OrderAction): Unit = Unit
}
