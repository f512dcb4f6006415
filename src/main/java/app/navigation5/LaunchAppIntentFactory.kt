/*
 * Builds an intent that opens an installed app by package name, or else that app's Play Store
 * page.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import android.net.Uri

class LaunchAppIntentFactory(private val appPackage: String) : Function1<Context, Intent> {

    override fun invoke(context: Context): Intent {
        val locatedIntent = context.packageManager.getLaunchIntentForPackage(appPackage)
        val intent = if (locatedIntent == null) {
            // No launch intent for the app, so open its store page instead.
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")
                // getApplicationInfo throws when the store package is absent; runCatching turns
                // that, like a disabled store, into false, so the plain view intent goes to
                // whatever handles the web link.
                val vending = runCatching {
                    context.packageManager.getApplicationInfo("com.android.vending", 0).enabled
                }.getOrDefault(false)
                if (vending) {
                    setPackage("com.android.vending")
                }
            }
        } else {
            locatedIntent
        }
        // Starting an activity from a Context that is not an activity needs this flag, so it is
        // added on both paths.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
