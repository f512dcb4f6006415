package app.model

/**
 * App day/night setting, stored by name; AUTO follows the system.
 */
enum class AppTheme {
    AUTO,
    LIGHT,
    DARK
}
