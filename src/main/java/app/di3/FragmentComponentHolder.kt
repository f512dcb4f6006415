package app.di3

/**
 * What FragmentComponentManager needs to build a fragment's [FragmentInjector].
 */
class FragmentComponentHolder(@JvmField val appComponent: AppComponent, @JvmField val scopeHolder: AppDependencies)
