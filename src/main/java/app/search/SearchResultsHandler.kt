package app.search

internal class SearchResultsHandler(
    private val fragment: SearchFragment
) : (List<SearchQuery>) -> Unit {
    override fun invoke(searchQueries: List<SearchQuery>) {
        with(fragment) {
            searchQueryHeaderAdapter.shouldWrap = searchQueries.isNotEmpty()
            // The header gets no new list, so rebind its single row to apply shouldWrap.
            searchQueryHeaderAdapter.notifyItemRangeChanged(0, 1, null)
            searchQueryAdapter.submitList(searchQueries)
        }
    }
}
