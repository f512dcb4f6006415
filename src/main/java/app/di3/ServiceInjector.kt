package app.di3

/**
 * What ServiceComponentManager needs to build a service's [ServiceComponent].
 */
class ServiceInjector(@JvmField val appComponent: ServiceComponent.Dependencies)
