/*
 * Declares the binding-complete call, taking GoogleBindingData and returning a String.
 */
package com.dranotix.tickets.safetix

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

interface GoogleBindingService {
    @o_2("binding/complete")
    suspend fun googleBingingComplete(@a_2 googleBindingData: GoogleBindingData): String
}
