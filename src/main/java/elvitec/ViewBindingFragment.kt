package elvitec

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseStateFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import errors.ViewError
import no.rensavo.presentation.elvitec.ElviTecViewModel
import ro.echo.R
import util.format.ImageLoader

/**
 * Hilt base of ElviTecFragment: shows fragment_elvi_tec, injects the fragment once on its first
 * attach and builds its view models through the fragment factory. The screen's setupViews,
 * observeState, render and onEvent are the state fragment's initViews, initObservers, bindState and
 * handleEvents; observeState's default collects the view model's state and events.
 */
abstract class ViewBindingFragment<S, E, VM : ElviTecViewModel> :
    BaseStateFragment<S, E>(R.layout.fragment_elvi_tec), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    abstract override val viewModel: VM

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectPlayerFragment(this as ElviTecFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected abstract fun setupViews()

    protected abstract fun render(state: S)

    protected abstract fun onEvent(event: E)

    protected open fun observeState() = super.initObservers()

    fun imageLoader(): ImageLoader = imageLoader

    /** Shows a view error the way every base fragment does. */
    fun handleEvent(event: ViewError) = showViewError(event)

    override fun initViews() = setupViews()

    override fun initObservers() = observeState()

    override fun bindState(state: S) = render(state)

    override fun handleEvents(event: E) = onEvent(event)
}
