package app.report

import api2.CommonApiCallHandler
import app.network.api.PlaybackApi

/** Sends playback reports to the backend through [dataSource], checked by [apiCaller]. */
class RemoteReportRepository internal constructor(
    val apiCaller: CommonApiCallHandler,
    internal val dataSource: PlaybackApi,
)
