package properties

/** Whether this is a debug build, as the app set it under "build_type" (a debug build when unset). */
class IsAflDebugBuildUseCase(val repository: PropertiesRepository) {
    operator fun invoke(): Boolean = repository.properties.getBoolean("build_type") ?: true
}
