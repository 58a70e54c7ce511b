package com.dranotix.tickets.event_tickets

/**
 * Marks the module cards shown below an event's tickets (invoice, more actions, upgrades, ...).
 */
interface TicketsSDKModule
