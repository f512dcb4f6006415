/*
 * Suspends the caller until the orchestrator's channel delivers a value.
 */
package app.download5

internal suspend fun DownloadLoopOrchestrator.park() {
    channel.receive()
}
