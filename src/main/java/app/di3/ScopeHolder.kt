package app.di3

import app.hilt.ActivityComponentManager
import app.hilt.ViewModelComponentManager
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that lives as long as an activity's ViewModel store: it outlives configuration
 * changes, hands out the activity-level injector and is released when the store is cleared.
 */
class ScopeHolder(val appComponent: AppComponent) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentEntryPoint,
    ViewModelComponentManager.ViewModelComponentProvider {

    private val lifecycle = RetainedLifecycleImpl()

    override fun getComponent(): ActivityInjector = ActivityInjector(appComponent, this)

    override fun getViewModelComponent(): ActivityRetainedLifecycle = lifecycle
}
