package app.nativebridge.channel

import com.telnetro.core.io.RandomAccessDataSource

/** The data sources the engine registered, by id, which the native side reads byte ranges of. */
interface DataSourceRegistry {
    val dataSources: Map<Int, RandomAccessDataSource>
}
