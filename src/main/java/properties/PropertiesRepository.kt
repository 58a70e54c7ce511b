/*
 * Each repository wraps a Properties store, and the four subclasses add no members; they differ
 * only in their type.
 */
package properties

/** A repository kept in the app's [Properties]. */
abstract class PropertiesRepository(val properties: Properties)

class BuildTypeRepository(properties: Properties) : PropertiesRepository(properties)

class EnvironmentRepository(properties: Properties) : PropertiesRepository(properties)

class VariantRepository(properties: Properties) : PropertiesRepository(properties)

class AppVersionRepository(properties: Properties) : PropertiesRepository(properties)
