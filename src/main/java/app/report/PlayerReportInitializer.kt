package app.report

import android.app.Application
import api.DispatchService
import app.artwork.background.AppInitializer
import app.player.PlayerEngine
import app.playback.PlaybackItemMapper
import app.receiver.ReportReceiver
import app.report3.ReportPlayerBrokerConfiguration
import javax.inject.Provider
import player.report.PlayerReportTracker

/**
 * Starts the player's usage reports: a tracker on the player engine commits the listening
 * segments, and the emitter hands each one, with its item's metadata, to the report dispatch
 * service, which queues it for sending.
 */
class PlayerReportInitializer(
    private val playerEngine: PlayerEngine,
    private val dispatchService: DispatchService,
) : AppInitializer {

    override val priority = 30_000_000

    override fun initialize(app: Application) {
        val config = ReportPlayerBrokerConfiguration(playerEngine, PlaybackItemMapper())
        val emitter = PlayerReportEmitter(
            PlayerReportTracker(playerEngine, config),
            Provider { listOf(ReportReceiver(dispatchService::enqueueReportForDispatch)) },
            config.reportMetadataProvider,
        )
        PlayerReportEmitterAdapter(emitter).init()
    }
}
