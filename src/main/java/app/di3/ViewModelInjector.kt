package app.di3

/**
 * What ViewModelFactory needs to build an activity's retained [ScopeHolder].
 */
class ViewModelInjector(@JvmField val appComponent: AppComponent)
