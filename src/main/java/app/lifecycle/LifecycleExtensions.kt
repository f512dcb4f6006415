package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/*
 * Observing LiveData in a screen's lifecycle: a fragment observes with its view's lifecycle owner,
 * so the observation ends with the view; any other owner observes with itself.
 */

private fun LifecycleOwner.observingOwner(): LifecycleOwner =
    if (this is Fragment) viewLifecycleOwner else this

fun <T> LifecycleOwner.observeInLifecycle(liveData: LiveData<T>, onChanged: (T) -> Unit) =
    liveData.observe(observingOwner(), Observer { onChanged(it) })

@JvmName("observeInLifecycleOf")
fun <T> observeInLifecycle(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    owner.observeInLifecycle(liveData, action)

fun <T> LiveData<T>.observeInLifecycle(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    owner.observeInLifecycle(this, onChanged)

/** Observes with the fragment's view lifecycle owner. */
fun <T> Fragment.observeInViewLifecycle(liveData: LiveData<T>, onChanged: (T) -> Unit) =
    liveData.observe(viewLifecycleOwner, Observer { onChanged(it) })
