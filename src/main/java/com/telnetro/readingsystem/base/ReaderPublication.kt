package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import app.locator.SimpleLocatorData

/**
 * The [ReaderPublication] object is used for reading a given [Publication].
 * The [ReaderPublication] object includes both metadata about the [Publication] and an API for fetching data from the
 * publication.
 * A serializable version of the same data is [ReaderPublicationData].
 */
public interface ReaderPublication {

    /**
     * The original [Publication] the [ReaderPublication] object has been created from.
     */
    public val sourcePublication: Publication

    /**
     * The default locator URL to use when starting playback or reading of the book.
     */
    public val defaultLocatorUrl: String

    /**
     * The spine of the publication contains the list of documents available in the publication.
     */
    public val spine: List<ReaderDocument>

    /**
     * The available content position timeline units for the publication
     */
    public val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>

    /**
     * The available sync media formats for the publication.
     */
    public val availableSyncMediaFormats: List<SyncMediaFormat>

    /**
     * Attempt to create a [ContentLocation] from the given [locator].
     *
     * @return A [ContentLocation] or `null`
     */
    public fun getContentLocation(locator: SimpleLocatorData): ContentLocation?

    /**
     * Fetch resource data from the publication.
     *
     * @param resourceUrl The URL of the resource to fetch.
     * @param onSuccess Callback which is called with the resource data on success.
     * @param onError   Callback which is called on error.
     */
    public fun fetchResourceData(
        resourceUrl: String,
        onSuccess: (ByteArray) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * Suspending counterpart of the callback variant above. The outcome is returned as a
     * TelnetroResult instead of being passed to onSuccess or onError.
     */
    public suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray>

    /**
     * Fetch the navigation data (Table of Contents, Page List, Landmarks) from the publication.
     */
    public fun fetchPublicationNavigation(
        onSuccess: (ReaderPublicationNavigationData) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * Suspending counterpart of the callback variant above. It returns the navigation data or the
     * error as a TelnetroResult.
     */
    public suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigationData>

    /**
     * Create a [SyncMediaTimeline] object for reading the given documents aloud.
     *
     * @param readerDocuments A list of reader documents.
     * @param config        A [TtsSyncMediaTimelineConfiguration] object with the configuration to use.
     *
     * @param onSuccess Callback which is called on success.
     * @param onError   Callback which is called on error.
     * @param progressCallback Callback which is called with the progress.
     */
    public fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: TtsSyncMediaTimelineConfiguration,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {},
    )

    /**
     * Suspending counterpart of the callback variant above. progressCallback stays a plain
     * callback and defaults to a no-op, so callers that need only the finished timeline can omit
     * it.
     */
    public suspend fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: TtsSyncMediaTimelineConfiguration,
        progressCallback: (Double) -> Unit = {},
    ): TelnetroResult<SyncMediaTimeline>

}
