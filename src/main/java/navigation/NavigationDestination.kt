package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * A screen that another activity shows. It is a Cicerone ActivityScreen keyed by its name; the
 * navigators start it from a FragmentActivity.
 */
interface NavigationDestination : com.github.terrakok.cicerone.androidx.ActivityScreen {

    fun getName(): String

    fun clear()

    fun createIntent(context: FragmentActivity): Intent

    override val screenKey: String
        get() = getName()

    override fun createIntent(context: Context): Intent = createIntent(context as FragmentActivity)
}
