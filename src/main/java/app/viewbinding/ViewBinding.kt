/*
 * Extension factories that create the binding delegates. The two ViewGroup forms differ only in
 * whether the factory receives the attach flag, and the fragment form binds a view that already
 * exists.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <T : ViewBinding> ViewGroup.viewBinding(
    crossinline viewBindingFactory: (LayoutInflater, ViewGroup) -> T
): ViewBindingDelegate<T> {
    // The boolean is dropped because ViewBindingDelegate always passes true, so this factory must
    // attach what it inflates to the parent itself.
    return ViewBindingDelegate(this) { inflater, parent, _ -> viewBindingFactory(inflater, parent) }
}

inline fun <T : ViewBinding> ViewGroup.viewBindingWithInflater(
    noinline viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T
): ViewBindingDelegate<T> {
    return ViewBindingDelegate(this, viewBindingFactory)
}

inline fun <T : ViewBinding> Fragment.fragmentViewBinding(noinline viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}
