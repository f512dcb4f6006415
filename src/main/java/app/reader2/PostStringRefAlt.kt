/*
 * Function object forwarding every received string to the wrapped LiveEvent via postValue.
 */
package app.reader2

import liveevent.LiveEvent

private class PostStringRefAlt(private val receiver: LiveEvent<String>) : (String) -> Unit {
    override fun invoke(message: String) {
        receiver.postValue(message)
    }
}
