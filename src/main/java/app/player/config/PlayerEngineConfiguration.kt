package app.player.config

import android.content.Context
import app.player2.TelnetroWebView
import app.player2.ContentType
import network.HttpClient
import network.UserRemoteDataSource

/**
 * Only context and okHttpClient have no default; every nullable field also accepts an explicit
 * null in place of its default.
 */
data class PlayerEngineConfiguration(
    val context: Context,
    val okHttpClient: HttpClient?,
    val defaultContentType: ContentType? = ContentType.SPEECH,
    val interceptors: List<UserRemoteDataSource>? = null,
    val networkInterceptors: List<UserRemoteDataSource>? = null,
    val defaultWakeMode: TelnetroWebView? = TelnetroWebView.AUTO,
    val mediaSessionSeekEnabled: Boolean = true
)
