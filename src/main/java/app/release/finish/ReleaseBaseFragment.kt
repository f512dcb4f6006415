package app.release.finish

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ro.echo.R

/**
 * Hilt base of ReleaseFinishFragment: shows fragment_release_finish, injects the fragment once on
 * its first attach and builds its view models through the fragment factory. The screen's
 * setupViews, observeViewModel and registerResultListeners are the base fragment's initViews,
 * initObservers and onPostViewSetup, and run in that order.
 */
abstract class ReleaseBaseFragment : BaseFragment(R.layout.fragment_release_finish), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectSleepTimerView(this as ReleaseFinishFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected abstract fun setupViews()

    protected abstract fun observeViewModel()

    /** Registers the fragment result listeners once the views and observers are set up. */
    protected open fun registerResultListeners() {}

    override fun initViews() = setupViews()

    override fun initObservers() = observeViewModel()

    override fun onPostViewSetup() = registerResultListeners()
}
