/*
 * Property delegate that caches a ViewBinding for a fragment's view and builds a new one when the
 * fragment's view object changes. The cached binding is dropped once the fragment's own lifecycle
 * reaches destroy. The drop is posted to the main looper, so it runs after the destroy callback
 * returns.
 */
package app.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding> (
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        // The observer watches the fragment's lifecycle, not the view lifecycle, so between view
        // recreations the root comparison in getValue decides whether the cached binding is still
        // valid.
        fragment.lifecycle.addObserver(LifecycleDestroyObserver {
            binding = null
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding whose root differs from the current view belongs to a destroyed view,
        // for example after the fragment returns from the back stack, so it is rebuilt.
        if (binding != null && thisRef.view == binding?.root) {
            return binding!!
        }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Every lifecycle state except DESTROYED is at least INITIALIZED, so this throws only once
        // the view lifecycle has ended.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException(
                "Should not attempt to get bindings when Fragment views are destroyed."
            )
        }
        // requireView throws IllegalStateException if the fragment has no view at this point.
        val view = thisRef.requireView()
        return viewBindingFactory.invoke(view).also { binding = it }
    }
}
