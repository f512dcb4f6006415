/*
 * Runs when navigation data arrives. It logs the success, then hands the data to LoadTocCoroutine
 * in a new coroutine on the renderer's scope.
 */
package app.reader.telnetro

import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.instance.ReaderUtils

/**
 * Handler lambda for TOC load success.
 */
internal class TocLoadHandler(
    private val presenter: PublicationRenderer,
    private val timeline: PageProgressionTimeline
) : (ReaderPublicationNavigationData) -> Unit {
    override fun invoke(navigationData: ReaderPublicationNavigationData) {
        ReaderUtils.logInfo(presenter, TocLoadedMessage(presenter))
        // Dispatchers.Default moves the section building and its page lookups off the calling
        // thread. This method returns before the sections are stored.
        presenter.scope.launch(Dispatchers.Default) {
            LoadTocCoroutine(
                presenter,
                navigationData,
                timeline
            ).invoke(this)
        }
    }
}
