package app.reader.telnetro

import com.telnetro.readingsystem.base.SyncMediaTimeline

/**
 * A media-overlay timeline that the controller starts before an EPUB loads, so the audio follows
 * the text from the first page.
 */
interface SyncMediaTimelineImpl : SyncMediaTimeline {
    fun start()
}
