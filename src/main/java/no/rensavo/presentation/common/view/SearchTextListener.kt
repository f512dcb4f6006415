/*
 * Forwards each query text to the search view's queryListener, if one is set.
 */
package no.rensavo.presentation.common.view

internal class SearchTextListener(private val searchView: BeatSearchView) : (String) -> Unit {
    override fun invoke(query: String) {
        searchView.queryListener?.onQueryChanged(query)
    }
}
