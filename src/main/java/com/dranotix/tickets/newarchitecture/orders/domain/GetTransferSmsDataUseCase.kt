package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.transfer.TransferRecipientType

/**
 * Builds the SMS payload for a ticket transfer when the recipient is identified by phone number.
 *
 * Business rules:
 * - If [recipientType] is not [TransferRecipientType.RECIPIENT_TYPE_SMS], no SMS data is produced.
 * - If [recipientPhone] is null, no SMS data is produced (nothing to send to).
 * - The SMS body is constructed by joining [eventName], [transferUrl], and [note] with a space,
 *   ignoring any null parts. If the resulting body is empty, no SMS data is produced.
 */
class GetTransferSmsDataUseCase {
    operator fun invoke(
        eventName: String?,
        transferUrl: String?,
        note: String?,
        recipientType: TransferRecipientType?,
        recipientPhone: String?,
    ): TransferSmsData? {
        // Only null parts are dropped, not empty strings. ("Show", null, "Hi") gives "Show Hi".
        // The body is null only when nothing at all is joined, for example when all three parts
        // are null.
        val body = listOfNotNull(eventName, transferUrl, note)
            .joinToString(separator = " ")
            .ifEmpty { null }
        return when {
            // All three conditions must hold. A blank but non-null phone still passes.
            recipientType == TransferRecipientType.RECIPIENT_TYPE_SMS && recipientPhone != null && body != null ->
                TransferSmsData(phoneNumber = recipientPhone, message = body)
            else -> null
        }
    }
}
