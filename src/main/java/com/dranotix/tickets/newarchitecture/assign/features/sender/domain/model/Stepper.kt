/*
 * Four states, OFF followed by three numbered steps, whose ordinals follow this declaration order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

enum class Stepper {
    OFF,
    STEP_1,
    STEP_2,
    STEP_3
}
