/*
 * Runs one of several unrelated jobs on an untyped target, the job picked by the integer kind
 * given at construction. Each branch casts the target to the type it needs, so a kind paired with
 * the wrong target fails with ClassCastException when run. Any kind not matched, including values
 * above five, falls to the last branch and treats the target as a StackCoverView.
 */
package app.tasks

import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Arrays
import mb.b0_2
import no.rensavo.presentation.common.view.StackCoverView
import app.tasks.k1_2
import q8.j_2
import q8.l_2
import app.callbacks.s_2
import app.callbacks.t_2
import view.clicks.setVisibleIf
import x1.k_2
import x1.v_2
import app.dispatch.y1_2

/**
 * Runs one of several small tasks on [target], picked by [kind].
 */
internal class TaskRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as k1_2).a()
            1 -> {
                val callback = target as k_2
                // l is locked first and i inside it, so this path always acquires them in that
                // order. h is closed only after both flag updates, and only when it is non-null.
                synchronized(callback.l) {
                    callback.g = false
                    synchronized(callback.i) {
                        Arrays.fill(callback.i.b, false)
                        callback.i.d = true
                    }
                    callback.h?.close()
                }
            }
            2 -> {
                target as v_2
                // the owning instance is always null here
                throw NullPointerException()
            }
            3 -> {
                with(target as t_2) {
                    d.g(s_2(this, 0))
                }
            }
            4 -> {
                (target as y1_2).c()
            }
            5 -> {
                val context = (target as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                // Does nothing once the proxy_notification_initialized preference is true. The
                // application context is preferred, with the given context used when it is null.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    // Starts as true and changes only when the manifest meta-data holds the
                    // delegation key. 128 is PackageManager.GET_META_DATA, which is needed for
                    // metaData to be filled in.
                    var delegationEnabled = true
                    try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null &&
                                    metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    delegationEnabled = applicationInfo.metaData
                                        .getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // keep the default when the package info is unavailable
                    }
                    // On API 29 and above the flag goes to b0_2 together with a fresh completion
                    // source. Below that, l_2.d gets null and the flag plays no part.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val completionSource = j_2<Void>()
                        b0_2(context, delegationEnabled, completionSource).run()
                    } else {
                        l_2.d(null)
                    }
                }
            }

            else -> StackCoverView.bindingOf(target as StackCoverView).ivPlaceholderIcon.setVisibleIf(true)
        }
    }
}
