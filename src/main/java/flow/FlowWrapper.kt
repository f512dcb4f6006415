package flow

import kotlinx.coroutines.flow.Flow

/** A flow that hands on what its upstream flow emits. */
class FlowWrapper<T>(private val upstream: Flow<T>) : Flow<T> by upstream
