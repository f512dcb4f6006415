package no.rensavo.presentation.common.view

import android.os.Bundle
import app.model.SortType

/**
 * The sort a release list's sorting row shows, kept across configuration changes through the
 * fragment's saved state. Starts at release date, the sort the row falls back to.
 */
class SortingOptionsStateHandler {

    var sortType: SortType = SortType.DATE_OF_PUBLICATION

    fun saveState(outState: Bundle) {
        outState.putString(KEY_SORT_TYPE, sortType.name)
    }

    /** A bundle without a saved sort keeps the current one. */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(KEY_SORT_TYPE)?.let { sortType = SortType.valueOf(it) }
    }

    private companion object {
        const val KEY_SORT_TYPE = "sorting_options_sort_type"
    }
}
