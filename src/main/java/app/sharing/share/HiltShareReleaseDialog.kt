package app.sharing.share

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.actiondialog.BaseActionDialogFragment
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of ShareReleaseDialog: injects the dialog once on its first attach, before the base
 * dialog's onCreate reads its image loader, and builds its view models through the fragment
 * factory.
 */
abstract class HiltShareReleaseDialog : BaseActionDialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectShareReleaseDialog(this as ShareReleaseDialog)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
