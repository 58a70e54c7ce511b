/*
 * Lists four UI component kinds: box, text, image and button.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

enum class Components {
    BOX,
    TEXT,
    IMAGE,
    BUTTON
}
