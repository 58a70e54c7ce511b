package com.dranotix.tickets.newarchitecture.promomodules.data.mapper

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

/**
 * Picks each localized value for the language, else the entry without a locale, else the first.
 */
fun PromoModuleEntity.toDomainModel(language: String): PromoModule {
    fun <T> List<T>.pick(locale: (T) -> String?): T? =
        firstOrNull { locale(it).equals(language, true) } ?: firstOrNull { locale(it) == null } ?: firstOrNull()
    return PromoModule(
        image = imageURL.pick { it.locale }?.url,
        buttonTitle = buttonTitle.pick { it.locale }?.title,
        promoUrl = promoURL.pick { it.locale }?.url,
        openInExternalBrowser = openInExternalBrowser,
    )
}
