package com.telnetro.readingsystem.base

/**
 * Playback options of the audio of a media overlay sync media timeline.
 */
data class SyncMediaAudioRendererOptions(
    val alignedSegmentSeekThresholdMs: Int = 500,
    val audioElementPoolSize: Int = 10,
    val enableBlobUrls: Boolean? = null,
    val enableMediaStreaming: Boolean = false,
)
