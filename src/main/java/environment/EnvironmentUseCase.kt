package environment

import config.Environment
import properties.PropertiesRepository

/** The server environment, as the app set it under "environment_type". */
class EnvironmentUseCase(val repository: PropertiesRepository) {
    operator fun invoke(): Environment =
        Environment.entries.firstOrNull { it.value == repository.properties.getString("environment_type") }
            ?: Environment.Prod
}
