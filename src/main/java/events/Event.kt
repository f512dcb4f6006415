package events

/**
 * A value to be handled once, such as an error shown to the user: whoever handles it sets
 * hasBeenHandled, so a repeated delivery of the same event shows nothing.
 */
class Event<out T>(val content: T) {
    var hasBeenHandled: Boolean = false
}
