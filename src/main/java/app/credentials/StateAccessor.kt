package app.credentials

/**
 * A stored value reached through a loader, which is handed the accessor itself, and a saver.
 */
class StateAccessor<T>(
    val loader: (StateAccessor<T>) -> T,
    val saver: (T) -> Unit
)
