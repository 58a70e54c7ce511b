/*
 * Checks the BaseResult helpers. mapSuccess and flatMapSuccess transform only a Success and hand
 * back SpecificError and NetworkError equal to the input, and getOrNull gives null for errors.
 * catchingResult turns a thrown NetworkException into a NetworkError with its code and message,
 * and any other exception into the result of toGenericError.
 */
package com.dranotix.core.arch

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.flatMapSuccess
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.arch.domain.result.mapSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseResultTest {

    @Test
    fun successIsMappedAndErrorsPassThroughUnchanged() {
        val specific: BaseResult<Int, String> = BaseResult.SpecificError("sold out")
        val network: BaseResult<Int, String> = BaseResult.NetworkError(503, "down")
        assertEquals(BaseResult.Success("2"), BaseResult.Success(2).mapSuccess { it.toString() })
        assertEquals(specific, specific.mapSuccess { it + 1 })
        assertEquals(network, network.flatMapSuccess { BaseResult.Success(it + 1) })
        assertNull(network.getOrNull())
    }

    @Test
    fun aChainStopsAtItsFirstError() {
        var reached = false
        val result = BaseResult.Success(1)
            .flatMapSuccess<Int, String, Int> { BaseResult.SpecificError("no tickets") }
            .flatMapSuccess { reached = true; BaseResult.Success(it) }
        assertEquals(BaseResult.SpecificError("no tickets"), result)
        // reached stays false, so no lambda after the first error in the chain runs.
        assertEquals(false, reached)
    }

    @Test
    fun catchingResultSortsNetworkFromOtherFailures() {
        assertEquals(BaseResult.Success(4), 2.catchingResult { it * 2 })
        assertEquals(BaseResult.NetworkError(401, "expired"), 2.catchingResult { throw NetworkException(401, "expired") })
        val boom = IllegalStateException("boom")
        // Comparing against boom.toGenericError() relies on equal values, so the same exception
        // instance is used on both sides.
        assertEquals(boom.toGenericError(), 2.catchingResult { throw boom })
    }
}
