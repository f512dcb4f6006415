/*
 * Turns a publication's navigation data into a flat list of reading sections. collectSections
 * keeps only table-of-contents and landmarks collections. For each top-level item it emits a
 * HEADER section, followed by SUB_HEADER sections for that item's direct children. toSection
 * builds each section, suspending while the timeline resolves the item's locator to a page index.
 */
package app.reader.telnetro

import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import reader.ReadingSection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Extension to convert navigation data to reading section.
 */
internal suspend fun ReaderPublicationNavigationItemData.toSection(
    sectionType: ReadingSection.Type,
    timeline: PageProgressionTimeline?
): ReadingSection {
    // The path is the locator's first selector, or null when there is none.
    val path = locator?.selectors?.firstOrNull()
    // The position is null without a locator. With a locator, it is whatever the success or error
    // callback resumes with.
    val position = locator?.let { itemLocator ->
        suspendCoroutine<Int?> { continuation ->
            // Without a timeline there is no page index to look up
            timeline?.fetchPositionFromLocator(
                itemLocator,
                PageIndexCallback(continuation),
                TimelineErrorCallback(continuation)
            ) ?: continuation.resume(null)
        }
    }
    return ReadingSection(
        type = sectionType,
        label = textContent,
        path = path,
        number = position
    )
}

/**
 * Extension to collect sections from navigation data.
 */
internal suspend fun ReaderPublicationNavigationData.collectSections(
    timeline: PageProgressionTimeline?
): List<ReadingSection> = navigationCollections
    .filter { it.type == NavigationCollectionType.TOC || it.type == NavigationCollectionType.LANDMARKS }
    .map { collection ->
        collection.children.map { rootItem ->
            val rootSection = rootItem.toSection(ReadingSection.Type.HEADER, timeline)
            // Only one level below the root is read, so a root A with children A1 and A2 yields A,
            // A1, A2. Deeper items are dropped. Lookups run one after another.
            val childSections = rootItem.children.map { childItem -> childItem.toSection(ReadingSection.Type.SUB_HEADER, timeline) }
            // Sub-sections are listed after their header section
            listOf(rootSection) + childSections
        }
    }
    .flatten()
    .flatten()
