package config

import common.ConfigLoader

/**
 * Feature toggles read from the app configuration.
 */
class ConfigInteractor(val remoteConfig: ConfigLoader)
