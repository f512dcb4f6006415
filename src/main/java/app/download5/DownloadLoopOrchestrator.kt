package app.download5

import kotlinx.coroutines.channels.Channel

/**
 * Wakes the parked queue handling loop: a finished download or a new request sends one value on
 * [channel], and the loop parks until one arrives. Each of the pool's downloads can signal once
 * before the loop takes a value.
 */
internal class DownloadLoopOrchestrator(capacity: Int) {
    val channel = Channel<Unit>(capacity)
}
