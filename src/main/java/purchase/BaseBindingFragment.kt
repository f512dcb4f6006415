package purchase

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.actiondialog.BaseActionDialogFragment
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of ReleasePurchaseDialogFragment: injects the dialog once on its first attach and builds
 * its view models through the fragment factory. The dialog's observeViewModel is the action dialog's
 * setupViews, so it runs right after bindViews.
 */
abstract class BaseBindingFragment : BaseActionDialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectEqualizerView(this as ReleasePurchaseDialogFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected abstract fun observeViewModel()

    override fun setupViews() = observeViewModel()
}
