package app.navigation

import androidx.fragment.app.FragmentActivity

/**
 * Keeps the activity's navigator registered with the navigator holder while the activity is
 * resumed.
 */
interface NavigatorLifecycleHost {

    fun attach(owner: FragmentActivity)

    fun detach()

    fun onResume()
}
