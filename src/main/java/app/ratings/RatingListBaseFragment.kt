package app.ratings

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ro.echo.R

/**
 * Hilt base of RatingListFragment: shows rating_list, injects the fragment once on its first attach
 * and builds its view models through the fragment factory.
 */
abstract class RatingListBaseFragment : BaseFragment(R.layout.rating_list), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as RatingListFragmentInjector).injectRatingListView(this as RatingListFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Leaves the screen: the fragment that opened it shows again. */
    fun popBackStack() = parentFragmentManager.popBackStack()
}
