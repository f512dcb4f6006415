/*
 * Tears down a NativeBridgeImpl: it marks the bridge destroyed, drops unsent envelopes, cancels
 * and forgets pending request deferreds, removes the listener and detaches every registry handler.
 */
package app.bridge

class DestroyBridgeAction(private val bridge: NativeBridgeImpl) : () -> Unit {
    override fun invoke() {
        bridge.destroyed = true
        bridge.queuedEnvelopes.clear()
        // Cancelling before clearing lets a coroutine that is awaiting a response resume with
        // cancellation instead of waiting forever.
        bridge.pendingRequests.values.forEach { it.cancel() }
        bridge.pendingRequests.clear()
        bridge.messageListener = null

        bridge.deps.allHandlers.forEach {
            it.onDetach()
        }
    }
}
