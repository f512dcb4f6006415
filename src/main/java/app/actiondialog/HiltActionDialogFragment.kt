package app.actiondialog

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of ActionDialogFragment: injects the dialog once on its first attach, before the base dialog's onCreate
 * reads its image loader, and builds its view models through the fragment factory.
 */
abstract class HiltActionDialogFragment : BaseActionDialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ActionDialogFragmentInjector).injectActionDialogFragment(this as ActionDialogFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
