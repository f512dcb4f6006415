/*
 * Bundles a Context, a ProgressResolver and a RemoteProgressClient into one immutable value with
 * data-class equality.
 */
package app.progress.config

import android.content.Context
import app.remote.RemoteProgressClient
import app.resolver.ProgressResolver

data class ProgressSyncClientConfiguration(
    val context: Context,
    val progressResolver: ProgressResolver,
    val remoteProgressClient: RemoteProgressClient,
)
