package dbexecutors

import app.executor.ExecutorFactory
import app.inject2.Provider
import java.util.concurrent.Executor

/**
 * Provides the executor the progress sync client's database runs its queries on: a pool of
 * daemon threads.
 */
class QueryExecutorProvider : Provider<Executor> {
    override fun get(): Executor = ExecutorFactory.newThreadPool(true)
}
