package app.viewmodel.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.errors.ApiError
import errors.ViewError
import liveevent.LiveEvent
import app.jobs.EventChannel
import app.mapping3.ReleaseMappers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class BaseViewModel : ViewModel() {
    val resultLiveData = LiveEvent<ViewError>()
    val resultFlow = MutableSharedFlow<ViewError>()

    companion object {
        // Throws when the key is missing or holds null, so callers get a non-null value.
        fun SavedStateHandle.requireArgument(key: String) =
            get<Any>(key) ?: throw IllegalArgumentException("Argument '$key' can't be null")

        /** The argument under [key] of [handle], typed as the caller asks. */
        @Suppress("UNCHECKED_CAST")
        @JvmName("requireTypedArgument")
        fun <T : Any> requireArgument(handle: SavedStateHandle, key: String): T = handle.requireArgument(key) as T

        /** Runs [action] on the main thread, for callers outside a view model instance. */
        suspend fun runOnMainThread(action: suspend () -> Unit) = withContext(Dispatchers.Main) { action() }
    }

    // Cancels the job held in jobReference and starts block in its place.
    fun cancelAndLaunch(
        jobReference: EventChannel<Job>,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend () -> Unit
    ) {
        // Cancellation is cooperative, so the old block may still be finishing while the new one
        // starts.
        jobReference.get()?.cancel()
        jobReference.set(
            viewModelScope.launch(
                context = context
            ) { block() }
        )
    }

    // Starts block only when the job held in jobReference is not running.
    fun launchIfNotActive(
        jobReference: EventChannel<Job>,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend () -> Unit
    ) {
        val job = jobReference.get()
        // A completed or cancelled job counts as inactive, so a fresh launch replaces it; calls
        // made while it runs are dropped.
        if (job == null || !job.isActive) {
            jobReference.set(
                viewModelScope.launch(
                    context = context
                ) { block() }
            )
        }
    }

    /**
     * A null mapping publishes nothing to either channel.
     */
    suspend fun publishResult(error: ApiError) {
        (ReleaseMappers.errorMapper(error) as ViewError?)
            ?.also {
                resultLiveData.postValue(it)
                // With no replay or buffer, this suspends until current collectors receive it;
                // with none, the value is lost.
                resultFlow.emit(it)
            }
    }

    /** Callers that handle an error name publishResult this way. */
    suspend fun handleError(error: ApiError) = publishResult(error)

    /** A screen's own handling of an action's error; by default it is published. */
    open suspend fun handleAction(error: ApiError) = publishResult(error)

    suspend fun runOnMainThread(action: suspend () -> Unit) =
        withContext(Dispatchers.Main) { action() }
}
