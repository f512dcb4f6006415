package app.viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * The argument stored under key, typed as the caller asks; throws when it is missing or null.
 */
fun <T : Any> SavedStateHandle.requireArgument(key: String): T =
    get<T>(key) ?: throw IllegalArgumentException("Argument '$key' can't be null")
