/*
 * Horizontal alignment choices used by TextAttributes to position text.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
