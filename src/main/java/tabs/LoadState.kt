package tabs

/**
 * Whether a paged list is waiting for its next page (see app.listing.InfiniteScrollAdapter).
 */
enum class LoadState {
    IDLE,
    LOADING
}
