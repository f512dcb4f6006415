package app.editable.adapters

import app.listing.RecyclerViewHelper

/**
 * Appends the "see all releases" adapter to the fragment's concat adapter.
 **/
internal class ConcatAdapterBinder(private val fragment: SeriesDetailsFragment) : () -> Unit {
    override fun invoke() {
        // Reads both adapters from the fragment when invoked, not when constructed.
        RecyclerViewHelper.addAdapter(fragment.concatAdapter, fragment.seeAllReleasesAdapter, null)
    }
}
