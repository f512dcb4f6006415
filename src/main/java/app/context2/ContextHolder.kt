/*
 * Wraps an Android Context and exposes it as a read-only property.
 */
package app.context2

import android.content.Context

class ContextHolder(val context: Context)
