package app.di3

/**
 * What ActivityComponentManager needs to build an activity's [AppDependencies].
 */
class ActivityInjector(@JvmField val appComponent: AppComponent, @JvmField val scopeHolder: ScopeHolder)
