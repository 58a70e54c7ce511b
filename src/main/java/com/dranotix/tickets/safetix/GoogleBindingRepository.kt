/*
 * Passes binding data straight to the service and returns its reply unchanged; exceptions
 * propagate to the caller.
 */
package com.dranotix.tickets.safetix

class GoogleBindingRepository(private val service: GoogleBindingService) {
    suspend fun startGoogleBinding(googleBindingData: GoogleBindingData): String =
        service.googleBingingComplete(googleBindingData)
}
