/*
 * Lists the running processes that share this app's uid, maps each to a ProcessInfo and marks the
 * one whose name matches the app's process name.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import processes.ProcessInfo

object ProcessLister {

    @JvmStatic
    fun listProcessesForUid(context: Context): ArrayList<ProcessInfo> {

        val uid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of an
        // exception.
        val all = ArrayList(am?.runningAppProcesses ?: emptyList())

        val forUid: ArrayList<ActivityManager.RunningAppProcessInfo> =
            all.filterTo(ArrayList()) { it.uid == uid }

        val processes: ArrayList<ProcessInfo> = forUid.mapTo(ArrayList()) {
            ProcessInfo(
                name = it.processName,
                pid = it.pid,
                importance = it.importance,
                isMain = it.processName == myProcessName
            )
        }

        return processes
    }
}
