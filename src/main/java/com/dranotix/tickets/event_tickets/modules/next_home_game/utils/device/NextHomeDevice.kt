package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

/** The device facts the next-home-game card needs. */
interface NextHomeDevice {
    fun getDeviceWidth(): Int
}
