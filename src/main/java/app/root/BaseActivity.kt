package app.root

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di3.AppDependencies
import app.hilt.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import no.rensavo.presentation.RootActivity

/**
 * The activity base: builds the activity's component on first request, injects RootActivity before
 * its onCreate body runs and builds its view models through the component's view model registry.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!injected) {
            injected = true
            (generatedComponent() as AppDependencies).injectRootActivity(this as RootActivity)
        }
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
