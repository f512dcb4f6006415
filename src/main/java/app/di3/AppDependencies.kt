package app.di3

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import app.hilt.FragmentComponentManager
import app.navigation.NavigatorLifecycleHost
import app.navigation.NavigatorLifecycleObserver
import app.reader.mapping.ActivityModule
import app.ui.statusbar.OnboardingStatusBarController
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider
import no.rensavo.presentation.RootActivity

/**
 * The activity-level component: injects the activity, hands out the fragment-level components and
 * the view model factory that builds view models through [ViewModelRegistry].
 */
class AppDependencies(
    val appComponent: AppComponent,
    val scopeHolder: ScopeHolder,
    val activityModule: ActivityModule,
    val activity: Activity,
) : GeneratedComponent,
    FragmentComponentManager.FragmentEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * One status bar controller per activity, shared by its fragments.
     */
    val systemBarsControllerProvider: Provider<OnboardingStatusBarController> =
        DoubleCheck.provider(Provider { OnboardingStatusBarController(activity) })

    fun injectRootActivity(activity: RootActivity) {
        activity.navigatorHolder = createNavigatorHolder()
    }

    private fun createNavigatorHolder(): NavigatorLifecycleHost = NavigatorLifecycleObserver(
        appComponent.rootCiceroneHolder.get().routerHolder.getNavigatorHolder(),
        AppComponent.Factories.ActivityNavigatorFactory(),
    )

    /** The fragments read the app's setting of the getContext fix (the fragment bases' entry point). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = appComponent.getDisableFragmentGetContextFix()

    override fun getFragmentComponent(): FragmentComponentHolder = FragmentComponentHolder(appComponent, this)

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        provideConfig()

    /**
     * Every view model that the registry can build is a key of the factory, so each one is built
     * through the registry with its own SavedStateHandle. A registry builds no view model until a
     * supplier is asked, so one made with an empty handle only lends its keys.
     */
    fun provideConfig(): DefaultViewModelFactories.InternalFactoryFactory {
        val keys = ViewModelRegistry(appComponent, scopeHolder, SavedStateHandle())
            .getViewModelMap().keys.associateWith { true }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            LazyClassKeyMap.of(keys),
            RegistryBuilder(),
        )
    }

    private inner class RegistryBuilder : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply {
            savedStateHandle = handle
        }

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent =
            ViewModelRegistry(appComponent, scopeHolder, checkNotNull(savedStateHandle))
    }
}
