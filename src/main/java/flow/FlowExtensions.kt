package flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow as liveDataAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flatMapLatest as flatMapLatestOf

/*
 * Flow extensions shared by the view models, repositories and interactors.
 */

suspend fun <T> Flow<T>.awaitFirst(): T = first()

suspend fun <T> Flow<T>.firstValue(): T = first()

fun <T> Flow<T>.distinct(): Flow<T> = distinctUntilChanged()

/** The flow as a plain Flow. */
fun <T> Flow<T>.wrap(): Flow<T> = this

/** The flow as the UI takes it. */
fun <T> Flow<T>.toUiFlow(): Flow<T> = this

/** The flow as a plain Flow, shared by its collectors' own subscriptions. */
fun <T> Flow<T>.shareHot(): Flow<T> = this

fun <T> Flow<T>.asFlow(): Flow<T> = this

fun <T> LiveData<T>.asFlow(): Flow<T> = liveDataAsFlow()

suspend fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) = collect { action(it) }

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.flatMapLatest(transform: suspend (T) -> Flow<R>): Flow<R> = flatMapLatestOf(transform)

/** For each value the block emits into the result; a newer value cancels the block of the one before. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.withSwitching(block: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
    transformLatest { block(this, it) }

fun <T1, T2, T3, R> combineLatest(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> = combine(flow1, flow2, flow3, transform)
