/*
 * Reads the language from the stored properties model, falling back to the device language when it
 * is null, and writes new values back to that model.
 */
package app.language

import com.onesignal.user.internal.properties.PropertiesModelStore

class LanguageSettings(
    private val _propertiesModelStore: PropertiesModelStore
) : LanguageHolder {

    private var deviceLanguageProvider = DeviceLanguageProvider()

    override var language: String
        get() = _propertiesModelStore.model.language ?: deviceLanguageProvider.getLanguage()
        set(value) {
            _propertiesModelStore.model.language = value
        }
}
