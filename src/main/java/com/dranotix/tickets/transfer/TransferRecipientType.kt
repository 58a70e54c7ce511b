/*
 * The two ways a transfer recipient is reached: email or SMS.
 */
package com.dranotix.tickets.transfer

enum class TransferRecipientType {
    RECIPIENT_TYPE_EMAIL,
    RECIPIENT_TYPE_SMS
}
