/*
 * Exposes deletion of a stored ticket file, addressed by name, as a suspend call backed by
 * TmxListDataStorage.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Files deleter implementation for tickets (tickets stored in tmp local files)
 */
internal class TicketsTempFileDeleter(
    private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : FileDeleter {

    /**
     * The storage call runs synchronously inside suspendCoroutine and resume follows right after
     * it, so the coroutine continues at once. An exception from deleteFile is thrown out of the
     * block to the caller.
     */
    override suspend fun deleteFile(fileName: String): Unit =
        suspendCoroutine { continuation ->
            listDataStorage.deleteFile(fileName)
            continuation.resume(Unit)
        }
}
