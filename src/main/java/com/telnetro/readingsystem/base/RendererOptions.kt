package com.telnetro.readingsystem.base

/**
 * How a text-to-speech sync media timeline highlights what is being read: the active segment
 * (on by default) and the active word (off by default), each with optional annotation options.
 * The engine calls these SyncMediaTtsContentBlockRendererOptions.
 */
data class RendererOptions(
    val highlightFirstWordOnSegmentActive: Boolean = false,
    val segmentHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    val segmentHighlightEnabled: Boolean = true,
    val wordHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    val wordHighlightEnabled: Boolean = false,
)
