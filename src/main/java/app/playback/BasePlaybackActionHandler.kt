/*
 * Provides shared playback helpers over the player engine and injected repositories. They build
 * display metadata for a release, decide whether metered-network rules block streaming, and start
 * or prepare an item with an optional decryption sink factory. playItem and submitItem both go
 * through resolveItemData, so only LOCAL_ENCRYPTED items can reach the engine with a non-null
 * factory. Each repository-backed helper reads the user id flow and takes a single value from a
 * repository flow instead of observing it over time.
 */
package app.playback

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import ro.echo.R
import app.bridge.ResourceProviderWebHandler
import app.download3.DownloadStatusSource
import app.mapping2.ResultMapper
import app.model.Actor
import app.model.DownloadStatus
import app.player2.PlaybackState
import app.network.MeteredNetworkChecker
import app.player.PlayerEngine
import app.crypto.ChunkSink.Factory as ChunkSinkFactory
import app.player2.ItemType as PlayerEngineItemType
import app.player2.PlayerEngineItem
import app.player2.PlayerEngineItemMetaData
import app.release.ReleaseApi
import app.resources2.getDimensionSize
import app.session2.UserIdFlowFactory
import playback2.PlaybackItem
import playback2.ReleaseDataSource

abstract class BasePlaybackActionHandler(
    private val context: Context,
    val playerEngine: PlayerEngine,
    val playerEngineDecryptorProvider: ResultMapper,
    val sessionProvider: UserIdFlowFactory,
    val settingsStore: ResourceProviderWebHandler,
    val releaseRepository: DownloadStatusSource,
    val metadataRepository: ReleaseApi,
    val connectivityStateResolver: MeteredNetworkChecker
) : ReleaseDataSource {

    /**
     * Used as the joinToString transform so that each author contributes only its name. For
     * example, authors named A and B give "A, B".
     */
    private object AuthorNameSelector : (Actor) -> String {
        override fun invoke(author: Actor): String {
            return author.name
        }
    }

    /**
     * Returns null when the metadata flow completes without emitting. Otherwise it returns the
     * title, the comma-joined author names and a cover Uri. The cover is looked up with the
     * dimension size, and artUri stays null when there is no cover or no entry for that size.
     */
    suspend fun composeMediaMetadata(itemSlug: String): PlayerEngineItemMetaData? {
        val userId = sessionProvider.userIdFlow()
        val release = metadataRepository.observeMetadata(itemSlug, userId).firstOrNull()
        return release?.let { releaseBundle ->
            PlayerEngineItemMetaData(
                title = releaseBundle.release.title,
                artist = releaseBundle.authors.joinToString(", ", transform = AuthorNameSelector),
                artUri = releaseBundle.release.cover?.let { cover ->
                    val size = context.getDimensionSize(R.dimen.media_metadata_cover_size)
	                val coverSrc = cover[size]
	                coverSrc?.let { c -> Uri.parse(c) }
                }
            )
        }
    }

    /**
     * A completed download never counts as a violation. Otherwise all three must hold: the current
     * preference value, a metered connection and a streaming request. For example, with the
     * preference off the result is false on any network.
     */
    suspend fun isMeteredNetworkViolated(slug: String, isStreaming: Boolean): Boolean {
        val userId = sessionProvider.userIdFlow()
        val download = releaseRepository.observeReleaseDownload(slug, userId).firstOrNull()
        if (download == DownloadStatus.COMPLETED) return false
        // first suspends until the preference flow emits, and throws NoSuchElementException if the
        // flow completes empty.
        val settingsOn = settingsStore.preferences.quaternaryQuery().flow.distinctUntilChanged().first()
        return settingsOn && connectivityStateResolver.isMetered() && isStreaming
    }

    /**
     * Unencrypted local items and online items need no sink factory. For encrypted items, a tag
     * that is not a PlaybackItem reaches the mapper as null.
     */
    suspend fun resolveItemData(item: PlayerEngineItem): ChunkSinkFactory? = when (item.type) {
        PlayerEngineItemType.LOCAL_UNENCRYPTED -> null
        PlayerEngineItemType.ONLINE -> null
        PlayerEngineItemType.LOCAL_ENCRYPTED -> {
            val itemTag = item.tag as? PlaybackItem
            playerEngineDecryptorProvider.map(itemTag)
        }
    }

    suspend fun playItem(item: PlayerEngineItem, startAt: Long) {
        val chunkSinkFactory: ChunkSinkFactory? = resolveItemData(item)
        playerEngine.play(item, startAt, chunkSinkFactory)
    }

    suspend fun submitItem(item: PlayerEngineItem, position: Long) {
        val chunkSinkFactory: ChunkSinkFactory? = resolveItemData(item)
        playerEngine.load(item, position, chunkSinkFactory)
    }

    companion object {
        /**
         * PREPARING_PLAYBACK and PLAYING_BUFFERING count as active alongside PLAYING.
         */
        val activeStates: Array<PlaybackState> = arrayOf(
            PlaybackState.PREPARING_PLAYBACK,
            PlaybackState.PLAYING,
            PlaybackState.PLAYING_BUFFERING
        )
    }

}
