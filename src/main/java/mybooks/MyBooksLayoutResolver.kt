/*
 * Reads the integer resource that configures the My Books layout, matches it against the expanded
 * and sectioned layout resource values and returns a screen factory that builds the matching
 * fragment only when asked. The lookup runs again on each resolveLayout call, using the context
 * held by the injected feature flags object.
 */
package mybooks

import navigation.ScreenCreator
import app.features.FeatureFlags
import features.MyBooksLayout
import app.navigation5.LazyScreenFactory
import app.resources2.getIntegerRes
import ro.echo.R

/**
 * Picks the My Books screen matching the configured layout resource.
 */
class MyBooksLayoutResolver(
    private val presentationFeatureRouter: FeatureFlags,
) {
    @Suppress("TooGenericExceptionThrown")
    fun resolveLayout(): LazyScreenFactory {
        val context = presentationFeatureRouter.context
        val id = context.getIntegerRes(id = R.integer.feature_my_books_layout)
        // Any value matching neither resource throws IllegalStateException, so a new layout needs
        // both a resource and a branch here. If both resources held the same value, the expanded
        // branch would win because it is checked first.
        val layout = when (id) {
            context.getIntegerRes(R.integer.feature_my_books_layout_expanded) -> MyBooksLayout.EXPANDED
            context.getIntegerRes(R.integer.feature_my_books_layout_sectioned) -> MyBooksLayout.SECTIONED
            else -> throw IllegalStateException("Unknown/unsupported resource id $id")
        }

        return when (layout) {
            MyBooksLayout.EXPANDED -> LazyScreenFactory(
                tag = MyBooksExpandedFragment.className2,
                factoryCreator = ScreenCreator { MyBooksExpandedFragment() },
            )
            MyBooksLayout.SECTIONED -> LazyScreenFactory(
                tag = MyBooksSectionedFragment.Companion.TAG,
                factoryCreator = ScreenCreator { MyBooksSectionedFragment() },
            )
        }
    }
}
