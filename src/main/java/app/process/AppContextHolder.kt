/*
 * Wraps an Android Context in a single read-only property.
 */
package app.process

import android.content.Context

class AppContextHolder(val context: Context)
