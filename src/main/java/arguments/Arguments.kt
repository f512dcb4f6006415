package arguments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.transition.TransitionInfo

/**
 * Adds the pairs to this fragment's arguments (created when it has none) and returns the fragment.
 */
fun <T : Fragment> T.putArguments(vararg args: Pair<String, Any?>): T {
    val bundle = arguments ?: bundleOf()
    bundle.putAll(bundleOf(*args))
    arguments = bundle
    return this
}

/**
 * Sets the animations the navigators use when they show this fragment (the "transition_info"
 * argument) and returns the fragment.
 */
fun <T : Fragment> T.setTransition(transition: TransitionInfo): T = putArguments("transition_info" to transition)
