package profile

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Builds the intent of a destination that is an activity, not a fragment (IntentFactory's).
 */
fun interface ProfileRepository {
    fun getIntent(context: FragmentActivity): Intent
}
