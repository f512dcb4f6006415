package app.di3

/**
 * What FragmentComponentManager needs to build a fragment's [FragmentInjector].
 */
class FragmentComponentHolder(val appComponent: AppComponent, val scopeHolder: AppDependencies)
