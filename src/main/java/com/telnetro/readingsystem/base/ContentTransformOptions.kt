package com.telnetro.readingsystem.base

/**
 * How content is turned into text for speech: the text put before an image's alt text (null for
 * none). The engine calls these SyncMediaTtsTimelineContentTransformationOptions.
 */
data class ContentTransformOptions(
    val imageAltTextPrefix: String? = null,
)
