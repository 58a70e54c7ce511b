package config

/** The server environments. */
enum class Environment(val value: String) {
    Prod("prod"),
}
