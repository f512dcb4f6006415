package no.rensavo.presentation.common.view

import android.os.Bundle
import app.model.SortType

/**
 * The sort a release list's sorting row shows, kept across configuration changes through the
 * fragment's saved state. Starts at NONE, as the view models' "sort_type" does: the list keeps the
 * server's order and the row shows no sort until one is picked.
 */
class SortingOptionsStateHandler {

    var sortType: SortType = SortType.NONE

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
