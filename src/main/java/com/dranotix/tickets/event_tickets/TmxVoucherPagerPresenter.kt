/*
 * Links TmxVoucherModel to the voucher pager view. start shows the vouchers from the first page,
 * and swapVouchers rebuilds them from new tickets and then shows them at the caller's position.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

class TmxVoucherPagerPresenter(private val model: TmxVoucherModel) : BasePresenter<TmxVoucherPagerContract.View>(),
    TmxVoucherPagerContract.Presenter {

    override fun start() {
        getView()?.displayVouchers(model.vouchers, 0)
    }

    override fun swapVouchers(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentPosition: Int
    ) {
        model.createVouchers(tickets)
        // With no view attached, the model is still rebuilt but nothing is displayed.
        getView()?.displayVouchers(model.vouchers, currentPosition)
    }
}
