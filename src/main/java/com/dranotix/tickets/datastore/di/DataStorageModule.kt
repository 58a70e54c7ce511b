/*
 * Supplies storage objects for the SDK's Koin graph, each built on the FileHelper passed in. It
 * provides single-value storage for strings and login configuration, and list storage for resale
 * postings, transfer details, event tickets, host-voided orders and events. TicketsSdkKoinContext
 * includes this class's generated module, so these providers are reached through Koin resolution.
 */
package com.dranotix.tickets.datastore.di

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.config.TMLoginConfiguration
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody

internal class DataStorageModule {

    /**
     * Each call constructs a new storage, and the element type comes only from the declared return
     * type, since the constructor takes nothing but the FileHelper.
     */
    fun provideStringObjectDataStorage(
        fileHelper: FileHelper
    ): TmxObjectDataStorage<String> {
        return TmxObjectDataStorage(fileHelper)
    }

    fun provideTMLoginConfigurationObjectDataStorage(
        fileHelper: FileHelper
    ): TmxObjectDataStorage<TMLoginConfiguration> {
        return TmxObjectDataStorage(fileHelper)
    }

    /**
     * The list storages are typed to item classes nested in the response bodies, so they hold
     * individual items rather than whole responses.
     */
    fun provideTmxPostingItemListDataStorage(
        fileHelper: FileHelper
    ): TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> {
        return TmxListDataStorage(fileHelper)
    }

    fun provideTmxTransferDetailItemListDataStorage(
        fileHelper: FileHelper
    ): TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> {
        return TmxListDataStorage(fileHelper)
    }

    fun provideEventTicketListDataStorage(
        fileHelper: FileHelper
    ): TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> {
        return TmxListDataStorage(fileHelper)
    }

    fun provideHostVoidedOrderListDataStorage(
        fileHelper: FileHelper
    ): TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> {
        return TmxListDataStorage(fileHelper)
    }

    fun provideTmEventListDataStorage(
        fileHelper: FileHelper
    ): TmxListDataStorage<TmxEventListResponseBody.TmEvent> {
        return TmxListDataStorage(fileHelper)
    }
}
