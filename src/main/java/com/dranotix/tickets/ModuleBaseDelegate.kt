package com.dranotix.tickets

/** Told when a module's action button is pressed (set on ModuleBase by the host's modules). */
interface ModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String, buttonLabel: String)
}
