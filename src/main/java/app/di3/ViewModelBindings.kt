package app.di3

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * The view-model-level component as HiltViewModelFactory reads it: the registry's map, keyed by
 * class name, seen as a map keyed by class.
 */
abstract class ViewModelBindings :
    ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    abstract fun getViewModelMap(): Map<String, Provider<ViewModel>>

    abstract fun getEmptyViewModelMap(): Map<String, Any>

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(getViewModelMap())

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = LazyClassKeyMap.of(getEmptyViewModelMap())
}
