package featureconfig

/** The feature configuration's items, as app.di2.ServiceProvider (kind 2) hands them out. */
class FeatureConfig(val items: Any)
