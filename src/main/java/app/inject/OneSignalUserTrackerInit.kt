/*
 * Mirrors the session's user id into OneSignal: a null id logs the device out, any other id logs
 * that user in, and an info log is written before each call.
 */
package app.inject

import app.instance.ReaderUtils
import flow.FlowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.onesignal.OneSignal

class OneSignalUserTrackerInit(val tracker: SessionHolder) {
    suspend fun init(scope: CoroutineScope) {
        // Equal consecutive ids are skipped, and collect suspends the caller for as long as the
        // flow keeps emitting.
        FlowUtils.distinctUntilChanged(tracker.settings.userIdFlow()).collect(UserIdCollector(scope))
    }

    class UserIdCollector<T>(val scope: CoroutineScope) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value == null) {
                ReaderUtils.logInfo(
                    scope,
                    LogoutMessage
                )
                OneSignal.logout()
            } else {
                ReaderUtils.logInfo(
                    scope,
                    LoginMessage(userId = value as String)
                )

                OneSignal.login(value as String)
            }
        }
    }
}
