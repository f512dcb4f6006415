/*
 * Runs ReaderThemeInteractor for a guest, with a user-id flow of null and a dispatcher that holds
 * only the guest theme handler, and reads each resulting theme back from that dispatcher.
 */
package api

import app.reader.theme2.GuestThemeHandler
import app.reader.theme2.ReaderThemeDispatcher
import app.reader.theme2.UserType
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Reader settings of a guest (nobody signed in), as the reader theme dialog changes them. */
class ReaderThemeInteractorTest {

    private val dispatcher = ReaderThemeDispatcher(mapOf(UserType.GUEST to GuestThemeHandler()))
    private val interactor = ReaderThemeInteractor(dispatcher, UserIdFlowFactory(flowOf(null)))

    private fun theme() = runBlocking { dispatcher.getReleaseFlow(null).first() }

    @Test
    fun fontSizeStepsByATenthWithinHalfAndDouble() = runBlocking {
        interactor.increaseFontSize()
        assertEquals(1.1, theme().fontSizeScaleFactor, 1e-9)

        // Twenty more steps from 1.1 would reach 3.1 if unclamped; the scale stops at 2.0.
        repeat(20) { interactor.increaseFontSize() }
        assertEquals(2.0, theme().fontSizeScaleFactor, 1e-9)

        // Thirty steps down from 2.0 would go below zero; the scale stops at 0.5.
        repeat(30) { interactor.decreaseFontSize() }
        assertEquals(0.5, theme().fontSizeScaleFactor, 1e-9)
    }
}
