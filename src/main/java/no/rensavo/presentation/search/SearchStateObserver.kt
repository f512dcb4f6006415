/*
 * Applies each emitted SearchViewState to the search fragment's views and adapters. Loading and
 * ShortQuery show the recent queries or a warning and reset the adapters. Ready either shows the
 * placeholder when every section is empty, or updates the three header adapters and submits the
 * section lists. Error shows its view error at most once. Every branch reaches the views through
 * fragment.binding.
 */
package no.rensavo.presentation.search

import errors.ViewError
import ro.echo.R
import app.search.SearchFragment
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.hide
import view.clicks.setVisibleIf

internal class SearchStateObserver(val fragment: SearchFragment) :
    Function1<SearchViewState<ViewError>, Unit> {
    override fun invoke(state: SearchViewState<ViewError>) {
        when (state) {
            SearchViewState.Loading -> {
                with(fragment.binding) {
                    placeholderSearch.hide()
                    tvWarning.hide()
                    pbSearch.hide()
                    rvSearch.hide()
                    rvRecentQueries.setVisibleIf(true)
                    // Each branch that hides rvSearch also calls resetAdapters: Loading, the
                    // all-empty Ready case and ShortQuery.
                    fragment.resetAdapters()
                }

            }

            SearchViewState.Empty -> {
                with(fragment.binding) {
                    // Only the progress bar is faded in; every other view keeps the visibility
                    // left by the previous state.
                    pbSearch.fadeIn()
                }
            }

            is SearchViewState.Ready -> {
                with(fragment.binding) {
                    pbSearch.fadeOut()
                    val hits = listOf(state.data.releases, state.data.actors, state.data.series)
                    // True only when every section is null or has no items. For example, releases
                    // null with actors and series empty gives true, while a single series hit
                    // gives false.
                    val result = hits.all { it?.items.isNullOrEmpty() }
                    if (result) {
                        placeholderSearch.setVisibleIf(true)
                        tvWarning.hide()
                        pbSearch.hide()
                        rvSearch.hide()
                        rvRecentQueries.hide()
                        fragment.resetAdapters()
                        // Returns from invoke, skipping the header and list updates below.
                        return
                    }
                    fragment.actorHeaderAdapter.apply {
                        // The header wraps its height only when actors has items, and shows its
                        // action only when more items are available. The notifyItemChanged(0)
                        // after each assignment rebinds position 0 so that it picks up the new
                        // value.
                        wrapHeight = !state.data.actors?.items.isNullOrEmpty()
                        notifyItemChanged(0)
                        actionVisible = state.data.actors?.moreItemsAvailable ?: false
                        notifyItemChanged(0)
                    }
                    fragment.releaseHeaderAdapter.apply {
                        // Same rule as the actor header, applied to releases.
                        wrapHeight = !state.data.releases?.items.isNullOrEmpty()
                        notifyItemChanged(0)
                        actionVisible = state.data.releases?.moreItemsAvailable ?: false
                        notifyItemChanged(0)
                    }
                    fragment.seriesHeaderAdapter.apply {
                        // Same rule again, applied to series.
                        wrapHeight = !state.data.series?.items.isNullOrEmpty()
                        notifyItemChanged(0)
                        actionVisible = state.data.series?.moreItemsAvailable ?: false
                        notifyItemChanged(0)
                    }
                    placeholderSearch.hide()
                    tvWarning.hide()
                    pbSearch.hide()
                    rvRecentQueries.hide()
                    rvSearch.setVisibleIf(true)
                    // A section with no data passes a null list straight to submitList.
                    fragment.releasesAdapter.submitList(state.data.releases?.items)
                    fragment.actorsAdapter.submitList(state.data.actors?.items)
                    fragment.seriesAdapter.submitList(state.data.series?.items)
                }
            }

            is SearchViewState.Error -> {
                with(fragment.binding) {
                    pbSearch.fadeOut()
                    val event = state.event
                    // The event content is handed out only once
                    val content = synchronized(event) {
                        if (!event.hasBeenHandled) {
                            event.hasBeenHandled = true
                            event.content
                        } else {
                            null
                        }
                    }
                    // When the same Error state is observed again, content is null and nothing is
                    // shown.
                    content?.let {
                        fragment.showViewError(it)
                    }
                }
            }

            SearchViewState.ShortQuery -> {
                with(fragment.binding) {
                    placeholderSearch.hide()
                    tvWarning.setVisibleIf(true)
                    // This is the only branch that makes tvWarning visible, so when it shows, it
                    // always carries the short-query message.
                    tvWarning.setText(R.string.tv_short_query_warning)
                    pbSearch.hide()
                    rvSearch.hide()
                    rvRecentQueries.hide()
                    fragment.resetAdapters()
                }
            }
        }
    }
}
