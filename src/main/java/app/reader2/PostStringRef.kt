/*
 * Function object that posts each given string to the wrapped LiveEvent.
 */
package app.reader2

import liveevent.LiveEvent

private class PostStringRef(private val receiver: LiveEvent<String>) : (String) -> Unit {
    override fun invoke(message: String) {
        receiver.postValue(message)
    }
}
