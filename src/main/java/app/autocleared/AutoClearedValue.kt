/*
 * Holds a value for a fragment through a delegated property and drops it when the fragment's view
 * is destroyed. Once the fragment is created, it watches the fragment's view owner, and each view
 * lifecycle gets an observer that clears the shared value on destroy. Reads throw whenever the
 * value is null.
 */
package app.autocleared

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * View reference that is set to null automatically when view is destroyed to prevent memory leaks.
 * */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    var value: T? = null

    init {
        val fragmentLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fragment is the owner here, so this watch lasts for the fragment's whole
                // life across view recreations.
                fragment.viewLifecycleOwnerLiveData.observe(
                    fragment,
                    FragmentViewObserver<T>(this@AutoClearedValue),
                )
            }
        }
        fragment.lifecycle.addObserver(fragmentLifecycleObserver)
    }

    /**
     * Throws before the first set and after each view destroy until the value is set again.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value
        ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
