package app.autocleared

import androidx.fragment.app.Fragment

/** A fragment property that is cleared when the fragment's view is destroyed. */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)

/** A property of the given fragment that is cleared when its view is destroyed. */
fun <T : Any> Fragment.autoClearedValue(fragment: Fragment = this): AutoClearedValue<T> =
    AutoClearedValue(fragment)
