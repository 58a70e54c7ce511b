package com.dranotix.tickets.event_tickets

/**
 * Defines the values of Seat label fields as well as special case
 * configurations for the Seat labels.
 *
 * @property section The Seat information for the section
 * @property row The Seat information for the row
 * @property seat The Seat information for the seat
 * @property specialCase Additional visibility configurations for Seats with special cases
 */
data class SeatSupression(
	val section: Item = Item(),
	val row: Item = Item(),
	val seat: Item = Item(),
	val specialCase: SpecialCase = SpecialCase()
) {
	/**
	 * @property title The title of the Seat information
	 * @property value The value of the Seat information
	 */
	data class Item(
		val title: String? = null,
		val value: String? = null
	)

	/**
	 * @property showGAFullWidthBanner Whether to show the GA Fullwidth Banner; default is `false`
	 * @property showGASideBanner Whether to show the GA Side Banner; default is `false`
	 * @property sectionAsGATitleForBarcode The section information to display for GA on the barcode; default is `null`
	 */
	data class SpecialCase(
		val showGAFullWidthBanner: Boolean = false,
		val showGASideBanner: Boolean = false,
		val sectionAsGATitleForBarcode: Item? = null,
	)
}
