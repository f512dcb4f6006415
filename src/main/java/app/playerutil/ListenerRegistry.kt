package app.playerutil

/**
 * The player's listeners as an event is delivered to them: each listener sits in a [Holder], and an
 * [Event] is invoked once per holder that is not released yet.
 */
class ListenerRegistry {

    class Holder(val listener: Any?) {
        /** Set once the listener is removed; a released holder gets no further events. */
        @Volatile
        var released = false

        /** The event flags delivered since the last iteration finished. */
        val flags: MutableSet<Int> = mutableSetOf()

        /** Set when an event reached the listener, so the end of the iteration is reported to it. */
        var needsIterationFinished = false
    }

    fun interface Event {
        fun invoke(listener: Any?)
    }
}
