package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

/** Thrown when an assignee is said to be selected already but none is stored. */
class ExistingAssigneeError : Throwable()
