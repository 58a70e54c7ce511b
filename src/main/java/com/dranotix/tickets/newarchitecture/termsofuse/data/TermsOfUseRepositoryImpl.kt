/*
 * Loads terms of use and records acceptance of a version, turning remote outcomes into BaseResult
 * values. Both remote paths map a NetworkException to NetworkError with its status and message,
 * and any other Exception to GenericError. Loading reads the config source first, returns the
 * configured copy in one mode, and otherwise calls the remote source and maps the API model to the
 * domain TermsOfUse.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse

class TermsOfUseRepositoryImpl(
    private val remoteDataSource: TermsOfUseRemoteDataSource,
    private val configDataSource: TermsOfUseConfigDataSource,
    private val configManager: ConfigManager
) : TermsOfUseRepository {
    override suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception> {
        return try {
            remoteDataSource.acceptTermsOfUse(version)
            BaseResult.Success(Unit)
        } catch (networkException: NetworkException) {
            // This handler comes before the general Exception one, so network failures keep their
            // status instead of becoming GenericError.
            BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (exception: Exception) {
            BaseResult.GenericError(exception.message, exception)
        }
    }

    override suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception> {
        // This call sits outside any try, so an exception here propagates rather than becoming a
        // result.
        val config = configDataSource.getTermsOfUse()
        // Both conditions are needed; for example, isArchticsOnly() true with a null config still
        // falls through to the remote call.
        if (configManager.isArchticsOnly() && config != null) {
            // A null configured version becomes "", and the constructor takes the text first and
            // the version second.
            return TermsOfUse(config.text, config.version ?: "").toSuccessResult()
        }
        // Remote failures are held as results here, so the mapping below passes them through
        // unchanged.
        val result: BaseResult<ApiTermsOfUse, Exception> = try {
            val apiTermsOfUse = remoteDataSource.loadTermsOfUse()
            BaseResult.Success(apiTermsOfUse)
        } catch (networkException: NetworkException) {
            BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (exception: Exception) {
            BaseResult.GenericError(exception.message, exception)
        }
        // Map the API model to the domain model; errors pass through unchanged
        return when (result) {
            is BaseResult.Success -> BaseResult.Success(TermsOfUse(result.value.text, result.value.version))
            is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> result
        }
    }
}
