/*
 * Supplies the Hilt wiring for the paginated series search list: a component manager built lazily
 * on first use, one injection call on the first attach, and view model creation through the
 * fragment factory that wraps the default one. The cast in onAttach requires the concrete subclass
 * to be PaginatedSearchSeriesFragment.
 */
package app.search.series

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di3.HiltInjector
import app.editable.adapters.ReleaseListAdapter
import app.hilt.FragmentComponentManager
import app.model.Series
import app.paginated.PaginatedItemsFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of PaginatedSearchSeriesFragment: injects the fragment once on its first attach and
 * builds its view models through the fragment factory.
 */
abstract class PaginatedSearchSeriesFragmentBase :
    PaginatedItemsFragment<Series, ReleaseListAdapter>(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag limits injection to the first attach, so a later attach of the same instance
        // skips it.
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectPaginatedSearchSeriesView(this as PaginatedSearchSeriesFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
