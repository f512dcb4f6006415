/*
 * Dispatch settings: Android context, the SessionIdProvider client and an on/off switch.
 */
package reporting.dispatch

import android.content.Context
import tt.SessionIdProvider

data class ReportDispatcherConfiguration(
    public val context: Context,
    public val dispatchClient: SessionIdProvider,
    public val dispatchingEnabled: Boolean
)
