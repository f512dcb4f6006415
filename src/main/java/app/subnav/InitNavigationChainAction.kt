/*
 * Maps a sub-navigation container's name to its root screen and opens that screen as a new section
 * on the container's router. Four names are known. "My Books" asks the view model's event handler
 * to resolve the layout. The other three wrap a fresh fragment under its tag. Any other name logs
 * a warning and opens nothing.
 */
package app.subnav

import app.browse.BrowseFragment
import app.collection.editable.EditableReleaseType
import app.collection.editable.ReleaseCollectionFragment
import app.transition.TransitionInfo
import logging.logDebug
import logging.logWarn
import app.navigation5.LazyScreenFactory
import app.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.common.navigation.container.SubNavContainerViewModel

class InitNavigationChainAction(
    private val screenName: String,
    private val model: SubNavContainerViewModel
) {

    fun run(coroutineScope: CoroutineScope) {
        val lazyScreen = when (screenName) {
            "My Books" -> {
                model.eventHandler.resolveLayout()
            }

            "Browse" -> {
                LazyScreenFactory(tag = BrowseFragment.TAG) { BrowseFragment() }
            }

            "Wishlist" -> {
                // The lambda defers creating the fragment until the factory is invoked; each known
                // tab except "My Books" gets a new instance this way.
                LazyScreenFactory(tag = ReleaseCollectionFragment.TAG) { ReleaseCollectionFragment.newInstance(EditableReleaseType.WISH_LIST, true, TransitionInfo(0, 0, 0, 0)) }
            }

            "Search" -> {
                LazyScreenFactory(tag = SearchFragment.TAG) { SearchFragment() }
            }

            else -> {
                coroutineScope.logWarn { "No screen resolved for sub nav container: $screenName" }
                null
            }
        }
        // A null from the else branch skips opening, and both log calls run against the caller's
        // coroutine scope.
        lazyScreen?.let {
            coroutineScope.logDebug { "Initializing sub nav container screen $screenName" }
            model.router.openSection(it)
        }
    }
}
