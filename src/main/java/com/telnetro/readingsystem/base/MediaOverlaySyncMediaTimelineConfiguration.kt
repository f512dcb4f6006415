package com.telnetro.readingsystem.base

/**
 * How an EPUB media overlay sync media timeline is built. Only the audio renderer options are sent
 * to the engine (ReaderPublicationChannel.createEpubSyncMediaTimeline).
 */
class MediaOverlaySyncMediaTimelineConfiguration(
    val audioRendererOptions: SyncMediaAudioRendererOptions = SyncMediaAudioRendererOptions(),
)
