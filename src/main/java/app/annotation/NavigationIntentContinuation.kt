/*
 * Answers a navigation intent by moving the view's channel to the intent's locator.
 */
package app.annotation

import com.telnetro.readingsystem.base.NavigationIntentEngineEventData

internal suspend fun ReaderViewImpl.handleNavigationIntent(data: NavigationIntentEngineEventData) {
    viewChannel.goTo(data.locator)
}
