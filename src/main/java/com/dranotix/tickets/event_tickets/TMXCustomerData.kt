/*
 * Holds a customer's reference number and name parts; displayName builds an upper-case label using
 * the default locale.
 */
package com.dranotix.tickets.event_tickets

import java.util.Locale

data class TMXCustomerData(
  val customerReferenceNumber: String?,
  val customerDisplayName: CustomerDisplayName?
) {
  data class CustomerDisplayName(
    val title: String?,
    val name: String?,
    val surname: String?
  ) {
    val displayName: String
      get() {
        val titleDisplay = if (!title.isNullOrBlank()) {
          "${title.uppercase(Locale.getDefault())}. "
        } else ""

        val nameDisplay = name?.uppercase(Locale.getDefault()) ?: ""
        val surnameDisplay = surname?.uppercase(Locale.getDefault()) ?: ""
        // For example, "dr", "ana" and "ruiz" give "DR. ANA RUIZ", and a null name leaves a
        // leading space.
        return "$titleDisplay$nameDisplay $surnameDisplay"
      }
  }
}
