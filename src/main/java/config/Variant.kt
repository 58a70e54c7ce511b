package config

/** The app's variants: the main club app and the example club. */
enum class Variant(val value: String) {
    Main("main"),
    ExampleClub("exampleclub"),
}
