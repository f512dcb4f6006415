package playback

import c7.o_2
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.suspendCancellableCoroutine
import q7.d0_2
import q7.h0_2
import q7.m_2
import app.dispatch.i1_2
import app.dispatch.l0_2
import app.dispatch.m1_2
import app.dispatch.q0_2
import app.dispatch.q1_2
import app.dispatch.t_2
import app.dispatch.v0_2

/**
 * Suspends until DurationListener resumes it: with E() on state 3 or 4, or with -1 on error.
 */
suspend fun DurationWaitJob(
    player: t_2,
    mediaSource: o_2,
    positionMs: Long
) = suspendCancellableCoroutine<Long> { continuation ->
    val listener = DurationListener(player, continuation)
    (player as l0_2).l.d.add(m_2.c_2(listener))
    // If the caller is cancelled, this detaches the listener so it never resumes a dead
    // continuation.
    continuation.invokeOnCancellation(ListenerDetacher(player, listener))

    player.f0()
    // A single-element list, so the insertion loop below runs exactly once.
    val mediaSources = Collections.singletonList(mediaSource)

    player.f0()

    player.P()
    player.i()
    player.G++

    val exoPlayer: l0_2 = player

    // Drop every current holder before the new source is added
    val mediaSourceInfoHolders = exoPlayer.o
    if (!mediaSourceInfoHolders.isEmpty()) {
        val removeRange: Int = mediaSourceInfoHolders.size
        // Removes from the end down, so earlier indices don't shift mid-loop.
        for (i in removeRange - 1 downTo 0) {
            mediaSourceInfoHolders.removeAt(i)
        }
        exoPlayer.L = exoPlayer.L.b(removeRange)
    }
    val list: MutableList<i1_2.c_2> = ArrayList()
    var index = 0
    for (item in mediaSources) {
        // Insertion starts at 0 because every holder was cleared above.
        val addIndex: Int = (0 + index)
        val playWhenReadyEnabled: Boolean = exoPlayer.p
        val mediaSourceHolder = i1_2.c_2(item, playWhenReadyEnabled)
        list.add(mediaSourceHolder)
        val uid = mediaSourceHolder.b
        mediaSourceInfoHolders.add(
            addIndex,
            l0_2.d_2(
                mediaSourceHolder.a.o,
                uid
            )
        )
        index++
    }
    exoPlayer.L = exoPlayer.L.e(list.size)
    val timeline = q1_2(mediaSourceInfoHolders, exoPlayer.L)
    val isTimelineEmpty = timeline.q()
    val windowCount = timeline.k
    // A non-empty timeline with no windows is rejected before any state is changed.
    if (!isTimelineEmpty && windowCount <= 0) {
        throw v0_2()
    }

    var playbackInfo: m1_2 = exoPlayer.c0
    val defaultPosition = exoPlayer.T(timeline, 0, positionMs)
    playbackInfo = exoPlayer.S(playbackInfo, timeline, defaultPosition)
    val state =
        if (playbackInfo.e == 1) 1 else if (!timeline.q() && windowCount > 0) 2 else 4
    playbackInfo = playbackInfo.g(state)
    val positionUs = h0_2.w(positionMs)
    val playlistUpdateMessage = q0_2.a_2(
        list,
        exoPlayer.L, 0, positionUs
    )
    (exoPlayer.k.m as d0_2).a(17, playlistUpdateMessage).b()
    // Compares the old c0 against the new info, so it must run before d0 replaces c0.
    val positionDiscontinuity =
        !exoPlayer.c0.b.a.equals(playbackInfo.b.a) &&
                !exoPlayer.c0.a.q()
    exoPlayer.d0(
        playbackInfo,
        0,
        1,
        false,
        positionDiscontinuity,
        4,
        exoPlayer.O(playbackInfo),
        -1
    )
    exoPlayer.c()
}
