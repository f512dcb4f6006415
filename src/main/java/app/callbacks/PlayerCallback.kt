/*
 * Implements several single-method callback interfaces in one class, each of which casts the
 * captured value [first] to the type it needs. An instance therefore works only for the method
 * that matches what it was built with; any other call fails with a ClassCastException. The methods
 * cover media session metadata, session event encoding, time-to-sample conversion, rating input
 * views, scheduling, a search screen and player error delivery. Only invoke reads [kind].
 */
package app.callbacks

import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import app.binding.FinishRatingBinding
import app.dispatch.PlaybackFailure
import app.dispatch.PlayerContract
import app.dispatch.ReleaseType
import app.extractor.SearchSeeker
import app.extractor.StreamMetadata
import kotlin.Pair as KeyValue
import app.fragments.applyTransition
import app.fragments.putArgs
import app.guard.SyncGuard
import logging.logDebug
import app.mediasession.SessionConnector
import navigation.ScreenCreator
import playback.CoverFetchMessage
import playback.ExoPlayerPlaybackHandler
import app.playerutil.ListenerRegistry
import app.playerutil.PlayerUtils
import app.search.series.PaginatedSearchSeriesFragment
import app.sessions.SessionEvents
import app.transition.TransitionInfo
import app.transport.PayloadTransformer
import com.whinc.widget.ratingbar.RatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import view.clicks.setVisible

/**
 * Callback holding one captured value; [kind] selects the action of [invoke].
 */
class PlayerCallback(
    @JvmField val first: Any,
    @JvmField val kind: Int,
) : SyncGuard.GuardedBlock, ListenerRegistry.Event, SearchSeeker.TimeConverter, PayloadTransformer, ScreenCreator,
    RatingBar.a_2, SessionConnector.MetadataProvider {

    /**
     * Returns the cached metadata when the holder's id equals the resolved item's hashCode;
     * otherwise it builds new metadata. It falls back to METADATA_EMPTY when no item resolves or
     * the item has no metadata.
     */
    override fun getMetadata(item: PlayerContract): MediaMetadataCompat {
        val handler = first as ExoPlayerPlaybackHandler
        val entry = handler.resolveItem(item)
        if (entry != null) {
            var mediaMetadata: MediaMetadataCompat? = null
            val cached = handler.metaDataHolder
            val id = entry.hashCode()
            if (cached != null && cached.itemCompositeId == id) {
                mediaMetadata = handler.metaDataHolder?.mediaMetadata
            } else {
                val titleToSet = entry.metaData
                if (titleToSet != null) {
                    // Clearing the holder first means an old cache entry is not reused when this
                    // item has no cover URI to fetch, since the holder then stays null.
                    handler.metaDataHolder = null
                    val builder = MediaMetadataCompat.b_2()
                    val dispatcher = titleToSet.title
                    builder.c(MediaMetadataCompat.METADATA_KEY_TITLE, dispatcher)
                    builder.c(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, dispatcher)
                    builder.c(MediaMetadataCompat.METADATA_KEY_ARTIST, titleToSet.artist)

                    val coverImage = titleToSet.artImage
                    // The same bitmap is stored under both the art key and the album art key.
                    if (coverImage != null) {
                        val key = "android.media.metadata.ART"
                        builder.a(key, coverImage)
                        builder.a(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, coverImage)
                    }
                    val built = MediaMetadataCompat(builder.a)
                    mediaMetadata = built

                    // Without a bitmap the cover is loaded from its URI in the background.
                    if (coverImage == null) {
                        val coverUri = titleToSet.artUri
                        if (coverUri != null) {
                            // Keying the holder by the item's hashCode lets the next call for the
                            // same item return this metadata without starting another fetch.
                            val holder = ExoPlayerPlaybackHandler.MetaDataHolder(entry.hashCode(), built)
                            logDebug(handler, CoverFetchMessage(handler, entry))
                            // Cancelling the previous job keeps one cover fetch running at a time.
                            // The new job runs on the main dispatcher as a child of parentJob, so
                            // cancelling parentJob stops it as well.
                            handler.playbackJob?.cancel(null)
                            handler.playbackJob =
                                CoroutineScope(Job(handler.parentJob) + Dispatchers.Main).launch {
                                    handler.fetchCover(coverUri, holder, entry)
                                }
                            handler.metaDataHolder = holder
                        }
                    }
                }
            }
            if (mediaMetadata != null) {
                return mediaMetadata
            }
        }
        return ExoPlayerPlaybackHandler.METADATA_EMPTY
    }

    /**
     * Encodes the session event, logs the text, and returns it as UTF-8 bytes.
     */
    override fun apply(arg0: Any?): Any {
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(arg0)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray()
    }

    /**
     * Converts microseconds to a sample index. For example, 2,000,000 µs at a sample rate of
     * 44,100 gives 88,200, which is passed to constrain with the bounds 0 and totalSamples - 1.
     */
    override fun toTargetTime(p0: Long): Long {
        val accessor = first as StreamMetadata
        return PlayerUtils.constrain(p0 * accessor.sampleRate / 1000000L, 0L, accessor.totalSamples - 1L)
    }

    /**
     * Reveals the hint, the review field and the send button together.
     */
    override fun c() {
        val binding = first as FinishRatingBinding
        val hint = binding.tvReleaseFinishRatingHint
        setVisible(hint, true)
        val review = binding.etRatingReview
        setVisible(review, true)
        val send = binding.btSendRating
        setVisible(send, true)
    }

    /**
     * Schedules every active context with the argument 1 and has no result, so it returns null.
     */
    override fun execute(): Any? {
        val dao = first as BannerDao
        for (repo in dao.store.activeContexts()) {
            dao.scheduler.schedule(repo, 1)
        }
        return null
    }

    /**
     * Builds the search screen with TransitionInfo(15) and the query stored under "arg_query".
     */
    override fun create(arg: Any?): Any {
        val query = first as String
        val transition = TransitionInfo(15)
        val fragment = PaginatedSearchSeriesFragment()
        applyTransition(fragment, transition)
        putArgs(fragment, KeyValue("arg_query", query))
        return fragment
    }

    /**
     * Kind 1 passes the ReleaseType's error to onErrorChanged; any other kind reports the
     * PlaybackFailure through onError.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            1 -> {
                val m = first as ReleaseType
                val dispatcher = arg as PlayerContract.Listener
                dispatcher.onErrorChanged(m.error)
            }
            else -> {
                val item = first as PlaybackFailure
                val state = arg as PlayerContract.Listener
                state.onError(item)
            }
        }
    }
}
