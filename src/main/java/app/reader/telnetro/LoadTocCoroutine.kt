/*
 * Builds the reading sections from navigation data and stores them on the renderer's timeline
 * holder. When a publication model exists, it announces the sections to listeners and selects the
 * page at the end of the visible range.
 */
package app.reader.telnetro

import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import events.ItemListDispatch
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that processes TOC data and collects sections.
 */
internal class LoadTocCoroutine(
    private val presenter: PublicationRenderer,
    private val navigationData: ReaderPublicationNavigationData,
    private val timeline: PageProgressionTimeline
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val timelineState = presenter.timelineHolder
        // The sections are stored even when there is no model, so they stay available later.
        timelineState.sections = navigationData.collectSections(timeline)

        val publicationModel = presenter.publicationModel
        if (publicationModel != null) {
            presenter.dispatcher.notifyListeners(
                ItemListDispatch(
                    publicationModel,
                    presenter.timelineHolder.sections,
                )
            )

            // Nothing is selected while the timeline has no visible range.
            timeline.visibleTimelineRange?.let { presenter.selectTimelineItem(it.end.pageIndex, presenter) }
        }
    }
}
