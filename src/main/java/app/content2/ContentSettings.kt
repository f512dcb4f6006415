package app.content2

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * The releases' content values that live for the session (recommended releases per user, the
 * next release of a release), kept by key like the other runtime stores.
 */
@Suppress("UNUSED_PARAMETER")
class ContentSettings(context: Context) : RuntimeStore() {

    operator fun <T> get(key: String): Flow<T> = observe(key)
}
