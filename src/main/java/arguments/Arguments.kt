package arguments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Adds the pairs to this fragment's arguments (created when it has none) and returns the fragment.
 */
fun <T : Fragment> T.putArguments(vararg args: Pair<String, Any?>): T {
    val bundle = arguments ?: bundleOf()
    bundle.putAll(bundleOf(*args))
    arguments = bundle
    return this
}
