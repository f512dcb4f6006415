package playback

import app.dispatch.l0_2
import app.dispatch.t_2

class ListenerDetacher(
    private val player: t_2,
    private val listener: DurationListener
) : (Throwable?) -> Unit {

    /**
     * The cancellation cause is ignored; the listener is detached in every case.
     */
    override fun invoke(p1: Throwable?) =
        (player as l0_2).p(listener)
}
