package api

import app.model.ActiveReaderProgress
import app.model.LoadState
import app.model.TocHolder
import app.model.TocSectionHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes writable state flows, so holders can both read and publish values.
 * (Kotlin twin of ActionFlowSource.java, which stays on the not-built list: a Kotlin holder
 * overrides these as properties.)
 */
interface ActionFlowSource {
    val errorFlow: MutableStateFlow<TocHolder?>
    val releaseGroupFlow: MutableStateFlow<TocSectionHolder?>
    val bookmarkFlow: MutableStateFlow<Boolean>
    val ratingFlow: MutableStateFlow<LoadState?>
    val syncStatusFlow: MutableStateFlow<ActiveReaderProgress?>
}
