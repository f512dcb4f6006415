/*
 * Holds one Android Context in a plain Java field.
 */
package app.di2

import android.content.Context

class ContextHolder(@JvmField val context: Context)
