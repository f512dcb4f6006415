/*
 * Marks the bridge ready and sends every envelope queued before that point, in queue order; later
 * calls do nothing.
 */
package app.bridge

class FlushQueuedEnvelopesAction(private val bridge: NativeBridgeImpl) : () -> Unit {
    override fun invoke() {
        if (!bridge.ready) {
            // ready is set before the loop so dispatch sends straight to the listener instead of
            // appending to the list being iterated.
            bridge.ready = true
            for (envelope in bridge.queuedEnvelopes) {
                bridge.dispatch(envelope)
            }
            bridge.queuedEnvelopes.clear()
        }
    }

}
