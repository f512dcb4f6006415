package processor

/** Sends the queued usage reports; [start] begins a dispatch run over the queue. */
interface DispatchProcessor {
    fun start()
}

/** A stateless singleton whose text is built each time it is invoked. */
internal object DispatchStartedMessage : () -> String {

    override fun invoke(): String = "Starting report dispatch"
}
