package app.home

/**
 * Singleton that supplies a fixed log message about resetting the selected container.
 */
internal object SelectedContainerResetLog : () -> Any {
    override fun invoke(): Any {
        return "Selected container reset"
    }
}
