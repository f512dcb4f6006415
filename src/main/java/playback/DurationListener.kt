package playback

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.dispatch.l0_2
import app.dispatch.o1_2
import app.dispatch.s_2
import app.dispatch.t_2

class DurationListener(
    private val player: t_2,
    private val continuation: CancellableContinuation<Long>
) : o1_2.c_2 {

    override fun L(state: Int) {
        when (state) {
            // States 3 and 4 both end the wait; the listener removes itself first so it resumes
            // only once.
            3, 4 -> {
                (player as l0_2).p(this)
                // The isActive check stops a resume after cancellation or an earlier resume, which
                // would otherwise throw.
                continuation
                    .takeIf(CancellableContinuation<Long>::isActive)
                    ?.resume((player as l0_2).E())
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * -1 marks failure, so it can't be taken for a real duration.
     */
    override fun M(error: s_2) {
        continuation
            .takeIf(CancellableContinuation<Long>::isActive)
            ?.resume(-1L)
    }


}
