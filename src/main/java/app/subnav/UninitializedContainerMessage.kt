/*
 * Holds the warning text, built lazily, logged when a container already holds a screen.
 */
package app.subnav

object UninitializedContainerMessage {
    val UNINITIALIZED: () -> String =
        { "Attempt to init navigation chain on uninitialized container" }
}
