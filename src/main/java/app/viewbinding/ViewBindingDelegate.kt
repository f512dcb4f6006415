/*
 * Inflates a binding into a ViewGroup as soon as the delegate is built and keeps it until the
 * view's lifecycle owner is destroyed. If the view is not yet attached, finding the owner waits
 * for the first attach. After the binding is cleared, getValue fails instead of inflating again.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import app.instance.ReaderUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding> (
    private val view: ViewGroup,
    private val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T
) : ReadOnlyProperty<ViewGroup, T> {
    private var binding: T? = null
    /**
     * One lambda is stored so both registration paths clear the same field.
     */
    private val clearAction: () -> Unit = { binding = null }

    init {
        val inflater = LayoutInflater.from(view.context)
        // true asks the factory to attach the inflated views to this ViewGroup, as a custom view
        // holding its own content needs.
        binding = viewBindingFactory.invoke(inflater, view, true)

        // Ensure cleanup
        if (view.isAttachedToWindow) {
            // Without a lifecycle owner the error is only logged, and the binding is then never
            // cleared by this delegate.
            view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleDestroyObserver(clearAction))
                ?: ReaderUtils.logError(this) { "No lifecycle owner available for view $view" }
        } else {
            view.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {
                    // Removing the listener on the first attach means the observer is added once,
                    // even if the view is detached and attached again.
                    view.removeOnAttachStateChangeListener(this)
                    v.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleDestroyObserver(clearAction))
                        ?: ReaderUtils.logError(this@ViewBindingDelegate) { "No lifecycle owner available for view $view" }
                }
                override fun onViewDetachedFromWindow(v: android.view.View) {}
            })
        }
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        // requireNotNull throws IllegalArgumentException if the binding was cleared after
        // lifecycle destroy.
        return requireNotNull(binding)
    }
}
