/*
 * Builds AddProfileFragment's injection component lazily, injects the fragment at most once when
 * it attaches, and routes view model creation through Hilt's fragment factory.
 */
package app.presentation.userprofile

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ro.echo.R

/**
 * Hilt base of AddProfileFragment: shows fragment_add_profile, injects the fragment once on its first attach and builds its view
 * models through the fragment factory.
 */
abstract class AddProfileFragmentBase : BaseFragment(R.layout.fragment_add_profile), GeneratedComponentManager<Any> {
    /**
     * Created on first use, which normally happens in onAttach once the fragment has a host.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Keeps a second attach of the same instance from injecting again.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        // Called first so the fragment is attached before its component is built.
        super.onAttach(context)
        if (!injected) {
            // The cast below throws ClassCastException for any subclass other than
            // AddProfileFragment.
            injected = true
            (generatedComponent() as HiltInjector).injectAddProfileView(this as AddProfileFragment)
        }
    }

    /**
     * Hilt's factory builds view models it knows how to inject and leaves the rest to the wrapped
     * default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
