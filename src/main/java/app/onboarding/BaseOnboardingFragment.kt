package app.onboarding

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di3.FragmentInjector
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import ro.echo.R

/**
 * The onboarding screen's base: shows fragment_onboarding, injects OnboardingFragment once, when
 * it is first attached, and builds its view models through the activity's view model registry.
 */
abstract class BaseOnboardingFragment : BaseFragment(R.layout.fragment_onboarding), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjector).injectOnboardingView(this as OnboardingFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
