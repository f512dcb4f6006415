/*
 * Holds one Android Context in a read-only property.
 */
package context

import android.content.Context

class ContextHolder(val context: Context)
