/*
 * Declares the binding-complete call, taking GoogleBindingData and returning a String.
 */
package com.dranotix.tickets.safetix

import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleBindingService {
    @POST("binding/complete")
    suspend fun googleBingingComplete(@Body googleBindingData: GoogleBindingData): String
}
