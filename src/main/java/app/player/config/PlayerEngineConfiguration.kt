/*
 * Bundles the settings for a player engine: context, optional OkHttp client and interceptor lists,
 * default content type and wake mode, and whether media session seeking is enabled.
 */
package app.player.config

import android.content.Context
import app.player2.RepeatMode
import app.player2.ContentType
import okhttp3.Interceptor
import okhttp3.OkHttpClient

data class PlayerEngineConfiguration(
    val context: Context,
    val okHttpClient: OkHttpClient?,
    val defaultContentType: ContentType? = ContentType.SPEECH,
    val interceptors: List<Interceptor>? = null,
    val networkInterceptors: List<Interceptor>? = null,
    val defaultWakeMode: RepeatMode? = RepeatMode.AUTO,
    val mediaSessionSeekEnabled: Boolean = true
)
