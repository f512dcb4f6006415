/*
 * Starts a user-actions sync each time a trigger fires. observeSyncTriggers combines three
 * sources: connection states passed on only when CONNECTED_ACTIVE, the user id with repeats
 * removed, and the synchronizer's update channel. The combining lambda keeps only the user id,
 * which SyncTriggerCollector turns into a new sync job unless one is still active. The call
 * suspends for as long as collection runs.
 */
package app.useractions

import flow.FlowUtils
import app.instance.ReaderUtils
import app.mapping.ConnectionStatusMapper
import app.model.ConnectionStatus
import app.network.ConnectivityController
import app.network.NetworkStateFlow
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SyncTriggerCoroutine(private val synchronizer: LibrarySync) {
    suspend fun observeSyncTriggers() {
        // Both casts assume the synchronizer's fields have these concrete types; any other type
        // throws ClassCastException before anything is collected.
        val authRepository = synchronizer.authRepository as ConnectivityController
        val connectivity = NetworkStateFlow(
            authRepository.dispatcher.connectionStatus(),
            ConnectionStatusMapper,
        )
        val settings = synchronizer.settings as UserIdFlowFactory

        FlowUtils.combine(
            SyncTriggerFlow(connectivity),
            FlowUtils.distinctUntilChanged(
                settings.userIdFlow(),
            ),
            synchronizer.updateChannel
        ) { _, userId, _ ->
            userId
        }
            .collect(SyncTriggerCollector(synchronizer))
    }

    internal class SyncTriggerCollector(private val synchronizer: LibrarySync): FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            ReaderUtils.logVerbose(synchronizer, UserActionsSyncLog)
            // syncJob is state shared between emissions; a trigger that arrives while a sync is
            // running is logged and dropped, not queued.
            if(synchronizer.syncJob?.isActive == true) {
                ReaderUtils.logVerbose(synchronizer, SkipUserActionsSyncLog)
            } else {
                // Launching in ratingScope lets emit return at once, so the sync runs apart from
                // the collecting coroutine.
                synchronizer.syncJob = synchronizer.ratingScope.launch {
                    // A null user id is passed on as it is.
                    synchronizer.userActionsSync(value)
                }
            }
        }
    }

    // Passes on only CONNECTED_ACTIVE states of the upstream flow.
    internal class SyncTriggerFlow(private val synchronizer: Flow<ConnectionStatus>): Flow<ConnectionStatus>{
        override suspend fun collect(collector: FlowCollector<ConnectionStatus>) {
            synchronizer.collect(
                SyncTriggerFilterCollector(
                    collector = collector
                )
            )
        }

        internal class SyncTriggerFilterCollector(private val collector: FlowCollector<ConnectionStatus>): FlowCollector<ConnectionStatus>{
            override suspend fun emit(value: ConnectionStatus) {
                // No deduplication happens here, so each repeated CONNECTED_ACTIVE is passed on
                // downstream.
                when (value) {
                    ConnectionStatus.CONNECTED_ACTIVE -> {
                        collector.emit(value =value)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
