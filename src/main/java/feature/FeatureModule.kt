package feature

/** The module of the feature configuration's items (app.di2.ServiceProvider, kind 2). */
class FeatureModule
