/*
 * Small helpers: MediaFormat setters, a View tag setter for the saved-state owner, an integer hash
 * mixer, and a runner that starts a suspend block without dispatching and unwraps its outcome.
 */
package app.util

import android.media.MediaFormat
import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import java.nio.ByteBuffer
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import ro.echo.R
import rg.v_2
import rg.y1_2
import wg.x_2

fun <T> wrapArray(array: Array<T>): Iterator<T> = array.iterator()

var counter = 1

fun MediaFormat.putIntegerIfValid(name: String, value: Int) {
    // A value of -1 means none, so the key is left unset rather than written.
    if (value != -1) {
        setInteger(name, value)
    }
}

fun View.setSavedStateOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}


/**
 * Keys follow list order: three arrays give "csd-0", "csd-1" and "csd-2". ByteBuffer.wrap shares
 * each array rather than copying it.
 */
fun MediaFormat.putCodecSpecificData(biteArrays: List<ByteArray>) {
    for (i in biteArrays.indices) {
        setByteBuffer("csd-$i", ByteBuffer.wrap(biteArrays[i]))
    }
}

/**
 * Multiplies, rotates left by 15 bits and multiplies again; Int products wrap on overflow instead
 * of failing.
 */
fun mixHash(initialHash: Int): Int {
    var hashCode = initialHash
    hashCode *= -862048943
    hashCode = Integer.rotateLeft(hashCode, 15)
    hashCode *= 461845907
    return hashCode
}

/**
 * Runs [suspendBlock] on [receiver] without dispatching. Returns its completed state, or
 * COROUTINE_SUSPENDED while the block is suspended or still waiting for children.
 */
fun <T> x_2<T>.runSuspendSafely(receiver: x_2<T>, suspendBlock: suspend x_2<T>.() -> T): Any? {
    val result: Any? = try {
        suspendBlock.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        v_2(e, false)
    }
    // A suspended start returns at once; the block later resumes through this receiver.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = a0(result)
    if (state === y1_2.b) {
        return COROUTINE_SUSPENDED
    }
    // A failure caught above surfaces here as a rethrow of the stored throwable.
    if (state is v_2) {
        throw state.a
    }
    return y1_2.a(state)
}
