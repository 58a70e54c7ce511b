package com.dranotix.tickets.event_tickets

/**
 * Deletes one of the SDK's local files by name.
 */
internal interface FileDeleter {
    suspend fun deleteFile(fileName: String)
}
