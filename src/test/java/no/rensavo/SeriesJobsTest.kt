package no.rensavo

import android.view.View
import app.editable.adapters.SeriesDetailsFragment
import app.search.SearchFragment
import no.rensavo.presentation.RootActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.echo.R
import stubserver.BackendServer

/** A series' page from the app's start (J26): what it shows when its own fetches fail. */
@RunWith(RobolectricTestRunner::class)
class SeriesJobsTest : StartedApp() {

    private fun click(v: View) {
        var r = v
        while (!r.hasOnClickListeners()) r = r.parent as View
        r.performClick()
    }

    /** Signs in, searches for [query] and gives the row of the result that shows [text]. */
    private fun searchRow(activity: RootActivity, query: String, text: String): View {
        signIn(activity).requireView().findViewById<View>(R.id.tab_search).performClick()
        val search = await { activity.supportFragmentManager.find(SearchFragment::class.java) }!!
        search.binding.searchView.setQuery(query)
        return await { layOut(search.binding.rvSearch); withText(search.binding.rvSearch, text) }!!
    }

    @Test
    fun aSeriesOpenedWhenTheConnectionIsGoneShowsTheConnectionError() {
        val activity = startApp()
        val row = searchRow(activity, "harbour", "Harbour Tales")
        // The connection drops after the search: the page's fetches of the series and its books fail.
        server.stop()
        try {
            click(row)
            val page = await { activity.supportFragmentManager.find(SeriesDetailsFragment::class.java) }!!.requireView()
            // The failed fetches say why the page stays empty.
            val error = activity.getString(R.string.msg_error_connection)
            assertTrue(await { withText(activity.window.decorView, error) } != null)
            // The loading bar is gone once the fetches have ended.
            assertTrue(await { page.findViewById<View>(R.id.pb_series_content).takeIf { it.visibility == View.GONE } } != null)
        } finally {
            server = BackendServer.start(0)
            System.setProperty("echo.api.baseUrl", server.apiUrl())
            System.setProperty("echo.api.authUrl", server.authUrl())
        }
    }
}
