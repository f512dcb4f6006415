package app.identity

import com.telnetro.readingsystem.base.PageProgressionTimeline
import reader.ReadingSection

/**
 * The renderer's page timeline, the publication's sections on it (from the table of contents)
 * and the section the reader is in.
 */
class TimelineHolder {
    var timeline: PageProgressionTimeline? = null
    var sections: List<ReadingSection> = emptyList()
    var currentSection: ReadingSection? = null

    /** The render job's name for [sections]. */
    var entries: List<ReadingSection>
        get() = sections
        set(value) { sections = value }

    /** The render job's name for [currentSection]. */
    var currentEntry: ReadingSection?
        get() = currentSection
        set(value) { currentSection = value }
}
