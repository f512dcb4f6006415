/*
 * Wraps one fragment as a no-argument function that returns it.
 */
package app.release.details

import androidx.fragment.app.Fragment

internal class FactoryProvider(
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
