package usecase

import config.Variant
import properties.VariantRepository

/** The app's variant, as the app set it under "variant_type". */
class VariantUseCase(val repository: VariantRepository) {
    operator fun invoke(): Variant =
        Variant.entries.firstOrNull { it.value == repository.properties.getString("variant_type") } ?: Variant.Main
}
