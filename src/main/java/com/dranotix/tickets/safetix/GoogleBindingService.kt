/*
 * Declares the binding-complete call, taking GoogleBindingData and returning a String.
 */
package com.dranotix.tickets.safetix

import kn0.a_2
import kn0.o_2

interface GoogleBindingService {
    @o_2("binding/complete")
    suspend fun googleBingingComplete(@a_2 googleBindingData: GoogleBindingData): String
}
