/*
 * Converts a remote header payload, with separately supplied metadata and action buttons, into the
 * domain CMSModule.Header. Each nullable part is mapped only when present, the barcode fills the
 * foreground, and one of three sources fills the background.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

data class HeaderResponse(
    val textOnContent: TextOnContentResponse?,
    val textUnderContent: TextUnderContentResponse?,
    val mapView: MapViewResponse?,
    val background: BackgroundResponse?,
    val barcode: BarcodeResponse?,
    val avContent: AvContentResponse?
) {
    fun toHeader(metadata: MetadataResponse, actionButtons: List<ActionButtonResponse>?): CMSModule.Header =
        CMSModule.Header(
            settings = metadata.toSettings(),
            onContent = textOnContent?.toOnContent(),
            underContent = textUnderContent?.toUnderContent(),
            foreground = barcode?.toBarcode(),
            background = when {
                // Only one background is kept: an image beats a map, and a map beats AV content.
                // If all three are null, the background is null.
                background != null -> background.toImage()
                mapView != null -> mapView.toMapView()
                else -> avContent?.toAvContent()
            },
            criteria = metadata.criteria?.toCriteria(),
            actionButtons = actionButtons?.map {
                it.toActionButton()
            }
        )
}
