package com.dranotix.tickets.newarchitecture.assign.core.di

/**
 * Declares no members, so an instance provides no values or behaviour.
 */
class AssignModule
