/*
 * Voucher display data in which every field is nullable, so readers must handle absent values.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class VoucherUI(
    val symbol: String?,
    val amount: String?,
    val description: String?,
    val barcode: String?,
    val type: String?
)
