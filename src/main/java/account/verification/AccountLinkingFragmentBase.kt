/*
 * Connects the linking fragment to its generated component. The lazily built component manager
 * supplies the component, and onAttach casts it to HiltInjector for a single injection. View
 * models come from the Hilt fragment factory, which wraps the default factory.
 */
package account.verification

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ro.echo.R

/**
 * Hilt base of AccountLinkingFragment: shows fragment_account_linking, injects the fragment once on
 * its first attach and builds its view models through the fragment factory.
 */
abstract class AccountLinkingFragmentBase : BaseFragment(R.layout.fragment_account_linking), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag makes a later attach of the same instance skip injection. It is set before the
        // call, so an injection that throws is not retried.
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectAccountLinkingView(this as AccountLinkingFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
