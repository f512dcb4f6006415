package app.content2

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Holds one shared key-value map that callers change through update and watch through data or
 * observe.
 */
abstract class RuntimeStore {

    private val state = MutableStateFlow(
        DataHolder(
            data = mutableMapOf(),
        ),
    )

    private class DataHolder(
        val data: MutableMap<String, Any?>,
    ) {
        // A new fingerprint makes each update a distinct state even though the map is reused: a count,
        // as two updates can come in one instant of the clock (a host's clock that stands still).
        val fingerprint = updates.incrementAndGet()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataHolder) return false

            if (data != other.data) return false
            if (fingerprint != other.fingerprint) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + fingerprint.hashCode()
            return result
        }

        override fun toString(): String {
            return "DataHolder(data=$data, fingerprint=$fingerprint)"
        }

        companion object {
            val updates = AtomicLong()
        }
    }

    val data: Flow<Map<String, Any?>> = state
        .map { holder -> holder.data.toMap() }
        .distinctUntilChanged()

    /**
     * The cast to T is unchecked, so a missing key gives null and a wrong type fails only where
     * the value is used.
     */
    fun <T> observe(key: String): Flow<T> {
        return state
            .map { holder -> holder.data[key] as T }
            .distinctUntilChanged()
    }

    fun update(
        block: MutableMap<String, Any?>.() -> Unit,
    ) {
        // The map is changed in place, so anyone already holding it sees the edit before the new
        // holder is set.
        val current = state.value.data
        current.apply(block)
        // The same map is wrapped again; only the new fingerprint makes this holder unequal to the
        // last one.
        state.value = DataHolder(current)
    }
}
