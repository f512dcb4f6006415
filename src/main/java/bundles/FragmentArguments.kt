package bundles

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Hands the fragment its arguments, each under its key. */
fun Fragment.applyArguments(vararg arguments: Pair<String, Any?>) {
    this.arguments = bundleOf(*arguments)
}
