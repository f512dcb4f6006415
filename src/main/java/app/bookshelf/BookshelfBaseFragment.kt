package app.bookshelf

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.di3.HiltInjector
import app.hilt.FragmentComponentManager
import app.presentation.fragment.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of BookshelfFragment: injects it through the fragment component on its first attach, before its
 * onCreate, and builds its view models through the fragment factory.
 */
abstract class BookshelfBaseFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HiltInjector).injectArtistView(this as BookshelfFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
