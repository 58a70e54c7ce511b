/*
 * Loads ticket details for an event, preferring the locally stored tickets and asking the remote
 * source only when the stored list is empty. Tickets from either source are mapped to domain
 * TicketInfo objects, and each one gets a presence RetVersion resolved from its data-layer
 * RetVersion. For signed tickets, that resolution asks the authentication SDK for a device key.
 * Load failures are returned as BaseResult errors instead of being thrown.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toDomain
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.RetVersion
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of TicketDetailsRepository
 * Coordinates between data sources and maps data models to domain models
 */
class TicketDetailsRepositoryImpl(
    private val remoteDataSource: TicketDetailsRemoteDataSource,
    private val localDataSource: TicketDetailsLocalDataSource,
    private val context: Context,
) : TicketDetailsRepository {

    /**
     * Only SIGNED needs a lookup; UNKNOWN and DEFAULT both map to Default, and SUPPRESSED maps to
     * Suppressed.
     */
    private suspend fun getRetVersion(
        context: Context, retVersion: RetVersion, authSource: AuthSource?
    ): com.dranotix.presence.RetVersion {
        return when (retVersion) {
            RetVersion.UNKNOWN -> com.dranotix.presence.RetVersion.Default
            RetVersion.SIGNED -> {
                val authSdk = TicketsSDKSingleton.getTMAuthentication()
                // A signed ticket falls back to Encrypted when the SDK singleton has no
                // authentication instance or the ticket has no auth source, for example when
                // eventSource is null.
                if (authSdk != null && authSource != null) {
                    // The device-key lookup runs on Dispatchers.IO, so the calling coroutine's
                    // dispatcher is not held by it.
                    val deviceKey = withContext(Dispatchers.IO) {
                        authSdk.findDeviceKey(context, authSource, context.packageName)
                    }
                    // A success with a key gives SignedAndEncrypted with the key id and algorithm
                    // name. A success with a null key, or any error result, degrades to Encrypted,
                    // so this lookup never fails the whole load.
                    when (deviceKey) {
                        is com.dranotix.core.arch.domain.result.BaseResult.Success -> {
                            val dk: DeviceKey? = deviceKey.value

                            if (dk != null) {
                                com.dranotix.presence.RetVersion.SignedAndEncrypted(
                                    deviceKey = com.dranotix.presence.DeviceKey(
                                        id = dk.deviceKeyId,
                                        signatureAlgorithmName = dk.signatureAlgorithmName.algorithmName
                                    )
                                )
                            } else com.dranotix.presence.RetVersion.Encrypted

                        }

                        is com.dranotix.core.arch.domain.result.BaseResult.NetworkError,
                        is com.dranotix.core.arch.domain.result.BaseResult.SpecificError,
                        is com.dranotix.core.arch.domain.result.BaseResult.GenericError -> com.dranotix.presence.RetVersion.Encrypted
                    }
                } else {
                    com.dranotix.presence.RetVersion.Encrypted
                }
            }

            RetVersion.SUPPRESSED -> com.dranotix.presence.RetVersion.Suppressed
            RetVersion.DEFAULT -> com.dranotix.presence.RetVersion.Default
        }
    }

    /**
     * The extension is declared inside the repository so it can use the injected context. It
     * resolves tickets one after another, so a list of three signed tickets makes three sequential
     * device-key lookups.
     */
    suspend fun List<ApiTicketInfo>.addRetVersion(): List<TicketInfo> {
        return map { ticketInfo ->
            ticketInfo.toTicketInfo().apply {
                retVersion = getRetVersion(context, ticketInfo.retVersion, ticketInfo.eventSource?.toAuthSource())
            }
        }
    }

    override suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, Exception> {
        try {
            // Cache-first: a non-empty stored list is returned without any network call.
            val cachedDetails = localDataSource.loadTicketDetails(storedTicketsFileName, filterForSuperbowlOnly)
            if (cachedDetails.ticketInfoList.isNotEmpty()) {
                val list=cachedDetails.ticketInfoList.addRetVersion()
                return BaseResult.Success ( cachedDetails.toDomain().copy(ticketInfoList = list))
            }

            // Reached only when the stored list is empty; the remote list goes through the same
            // RetVersion resolution.
            val remoteDetails = remoteDataSource.loadTicketDetails(eventInfo, isNfcSupported, filterForSuperbowlOnly)
            val list=remoteDetails.ticketInfoList.addRetVersion()
            return BaseResult.Success(remoteDetails.toDomain().copy(ticketInfoList = list))

        } catch (networkException: NetworkException) {
            // NetworkException is caught ahead of the general handler so its status is kept in a
            // NetworkError.
            return BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (e: Exception) {
            // Any other failure becomes a GenericError carrying the exception, including one
            // thrown by the local read or the mappers.
            return BaseResult.GenericError(e.message, e)
        }
    }
}
