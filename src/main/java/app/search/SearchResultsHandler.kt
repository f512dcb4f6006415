package app.search

internal class SearchResultsHandler(
    private val fragment: SearchFragment
) : (List<SearchQuery>) -> Unit {
    override fun invoke(searchQueries: List<SearchQuery>) {
        with(fragment) {
            searchQueryHeaderAdapter.wrapHeight = searchQueries.isNotEmpty()
            // The header gets no new list, so rebind its single row to apply wrapHeight.
            searchQueryHeaderAdapter.notifyItemRangeChanged(0, 1, null)
            searchQueryAdapter.submitList(searchQueries)
        }
    }
}
