package app.di3

/**
 * What ActivityComponentManager needs to build an activity's [AppDependencies].
 */
class ActivityInjector(val appComponent: AppComponent, val scopeHolder: ScopeHolder)
