/*
 * Exposes a key and a value stored as named properties on the g_2 base model, each read with an
 * empty-string default supplier.
 */
package app.notification.model

import com.onesignal.common.modeling.g_2

class KeyValueModel : g_2() {
    var key: String
        get() = getStringProperty(KEY_PROPERTY) { "" }
        set(value) = setStringProperty(KEY_PROPERTY, value)

    var value: Any
        get() = getAnyProperty(VALUE_PROPERTY) { "" }
        set(value) = setAnyProperty(VALUE_PROPERTY, value, forceChange = true)

    companion object {
        internal const val KEY_PROPERTY = "key"
        internal const val VALUE_PROPERTY = "value"
    }
}
