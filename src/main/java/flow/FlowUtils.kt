package flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import android.os.Parcelable
import androidx.lifecycle.asFlow as liveDataAsFlow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine as combineFlows
import kotlinx.coroutines.flow.distinctUntilChanged as distinctFlow
import kotlinx.coroutines.flow.emitAll as emitAllOf
import kotlinx.coroutines.flow.first as firstOf
import kotlinx.coroutines.flow.firstOrNull as firstOrNullOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Flow, fragment-argument and precondition helpers called from Kotlin and Java.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
object FlowUtils {

    /** The argument key under which a fragment carries its TransitionInfo. */
    const val TRANSITION_INFO = "transition_info"

    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T = flow.firstOf()

    @JvmStatic
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.firstOf()

    @JvmStatic
    suspend fun <T> firstValueOrNull(flow: Flow<T>): T? = flow.firstOrNullOf()

    @JvmStatic
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.firstOf()

    /** The flow as a plain Flow (state and shared flows included). */
    @JvmStatic
    fun <T> shareFlow(flow: Flow<T>): Flow<T> = flow

    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow

    @JvmStatic
    fun <T> unwrap(flow: Flow<T>): Flow<T> = flow

    @JvmStatic
    fun <T> toFlow(flow: Flow<T>): Flow<T> = flow

    @JvmStatic
    fun <T> asFlow(flow: Flow<T>): Flow<T> = flow

    @JvmStatic
    fun <T> asFlow(liveData: LiveData<T>): Flow<T> = liveData.liveDataAsFlow()

    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctFlow()

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctFlow()

    @JvmStatic
    fun <T, R> mapFlow(flow: Flow<T>, mapper: (T) -> R): Flow<R> = flow.map { mapper(it) }

    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, mapper: suspend (T) -> R): Flow<R> = flow.map { mapper(it) }

    /** For each value, the block emits into the result; a newer value cancels the block of the one before. */
    @JvmStatic
    fun <T, R> transformFlow(flow: Flow<T>, block: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transformLatest { block(this, it) }

    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, block: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
        flow.transformLatest { block(this, it) }

    @JvmStatic
    suspend fun <T> emitAll(flow: Flow<T>, collector: FlowCollector<T>) = collector.emitAllOf(flow)

    @JvmStatic
    suspend fun <T> emitAll(collector: FlowCollector<T>, flow: Flow<T>) = collector.emitAllOf(flow)

    /** Throws when the collecting coroutine is no longer active, as emitAll does before it collects. */
    @JvmStatic
    suspend fun prime(@Suppress("UNUSED_PARAMETER") collector: FlowCollector<*>) =
        currentCoroutineContext().ensureActive()

    @JvmStatic
    suspend fun <T> collectInto(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

    @JvmStatic
    fun <T1, T2, T3, R> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        transform: suspend (T1, T2, T3) -> R
    ): Flow<R> = combineFlows(flow1, flow2, flow3, transform)

    /** Puts the transition (a TransitionInfo) into the fragment's arguments, where the navigator reads it. */
    @JvmStatic
    fun attachArguments(fragment: Fragment, transitionInfo: Parcelable) {
        val arguments = fragment.arguments ?: android.os.Bundle().also { fragment.arguments = it }
        arguments.putParcelable(TRANSITION_INFO, transitionInfo)
    }

    @JvmStatic
    fun applyDelayedAnimation(fragment: Fragment, transitionInfo: Parcelable) =
        attachArguments(fragment, transitionInfo)

    /** Throws IllegalStateException with the message (its %s filled with args) when the state is false. */
    @JvmStatic
    fun checkState(state: Boolean, message: String, vararg args: Any?) {
        check(state) { if (args.isEmpty()) message else String.format(message, *args) }
    }
}
