package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Custom property delegate with ability to intercept value change
 */
abstract class ObservableProperty<V>(
    initialValue: V,
) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ) = value

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: V,
    ) {
        // Captured before assignment so both callbacks receive the previous value.
        val oldValue = this.value
        // A false from beforeChange leaves the value unchanged and skips afterChange.
        if (!this.beforeChange(
                property,
                oldValue,
                value,
            )
        ) {
            return
        }
        this.value = value
        this.afterChange(
            property,
            oldValue,
            value,
        )
    }

    /**
     * Callback invoked before [setValue] set property to [newValue].
     * You can *veto* assignment by return `false`.
     */
    open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ): Boolean = true

    /**
     * Callback invoked after [setValue] set property to [newValue].
     */
    open fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ) {
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
