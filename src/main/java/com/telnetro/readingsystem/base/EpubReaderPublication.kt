package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * EPUB view of a ReaderPublication. Most operations come in pairs: a suspend form that returns a
 * TelnetroResult, and a callback form that reports through onSuccess or onError.
 */
interface EpubReaderPublication : ReaderPublication {
    /**
     * The publication metadata that was present in the source publication.
     */
    val sourcePublicationMetadata: EpubPublicationMetadata

    /**
     * The options of the publication.
     */
    var options: EpubReaderPublicationOptions

    /**
     * ResourceProvider through which this publication's resources are exposed.
     */
    val resourceProvider: ResourceProvider?

    /**
     * Returns the URL of the publication's cover image.
     */
    fun getCoverImageUrl(): String?

    /**
     * Looks up a content location from a relative href string using an optional base url.
     * @param href The relative href of the resource.
     * @param baseUrl An optional baseUrl for the href.
     */
    suspend fun fetchContentLocationFromHref(href: String, baseUrl: String? = null): TelnetroResult<ContentLocation>
    /**
     * Callback counterpart of the suspend lookup above. Calls that pass only href and baseUrl
     * resolve to the suspend form, because this form has no default for onSuccess or onError.
     */
    fun fetchContentLocationFromHref(
        href: String,
        baseUrl: String? = null,
        onSuccess: (contentLocation: ContentLocation) -> Unit,
        onError: (error: TelnetroException) -> Unit
    )

    /**
     * Builds a content position timeline for a list of reader documents.
     * @param readerDocuments The list of reader documents that a content position timeline should be built for.
     * @param options The options determining the resolution of the timeline (e.g. characters)
     */
    suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions = EpubContentPositionTimelineOptions.Characters(),
        progressCallback: (Double) -> Unit = {}
    ): TelnetroResult<ContentPositionTimeline>
    /**
     * Callback counterpart of the suspend builder. progressCallback is the last parameter, so a
     * trailing lambda binds to it rather than to onError. Pass onSuccess and onError inside the
     * parentheses or by name.
     */
    fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions = EpubContentPositionTimelineOptions.Characters(),
        onSuccess: (contentPositionTimeline: ContentPositionTimeline) -> Unit,
        onError: (error: TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {},
    )

    /**
     * Build a sync media timeline for a list of reader documents.
     *
     * @param readerDocuments The list of reader documents that a sync media timeline should be built for.
     * @param progressCallback A callback that is called with the progress of the building.
     */
    suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: (Double) -> Unit = {}
    ): TelnetroResult<SyncMediaTimeline>
    /**
     * Build a sync media timeline for a list of reader documents.
     *
     * @param readerDocuments The list of reader documents that a sync media timeline should be built for.
     * @param onSuccess A function that is called when the building succeeded.
     * @param onError A function that is called when the building failed.
     * @param progressCallback A callback that is called with the progress of the building.
     */
    fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (syncMediaTimeline: SyncMediaTimeline) -> Unit,
        onError: (error: TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {}
    )

    /**
     * Build a sync media timeline for a list of reader documents.
     *
     * @param readerDocuments The list of reader documents that a sync media timeline should be built for.
     * @param config Configurations for how to build the timeline.
     * @param progressCallback A callback that is called with the progress of the building.
     */
    suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: MediaOverlaySyncMediaTimelineConfiguration,
        progressCallback: (Double) -> Unit = {}
    ): TelnetroResult<SyncMediaTimeline>
    /**
     * Build a sync media timeline for a list of reader documents.
     *
     * @param readerDocuments The list of reader documents that a sync media timeline should be built for.
     * @param configuration Configurations for how to build the timeline.
     * @param onSuccess A function that is called when the building succeeded.
     * @param onError A function that is called when the building failed.
     * @param progressCallback A callback that is called with the progress of the building.
     */
    fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        onSuccess: (syncMediaTimeline: SyncMediaTimeline) -> Unit,
        onError: (error: TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {}
    )
    /**
     * Takes a SyncMediaTimeline, such as one returned by the createMediaOverlaySyncMediaTimeline
     * builders, and destroys it.
     */
    fun destroySyncMediaTimeline(syncMediaTimeline: SyncMediaTimeline)
}
