/*
 * Turns a stream of user-profile feature values into a Boolean stream saying whether another
 * account user may be added. collect wraps the caller's collector in AllowedStatusCollector, and
 * each upstream value is logged through the interactor, checked and re-emitted. A missing feature,
 * properties object, count or limit gives a null result, which orDefault turns into the emitted
 * Boolean.
 */
package app.profile

import app.util.orFalse as orDefault
import logging.logInfo
import app.model.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllowedStatusFlow(
    private val userProfiles: Flow<Any?>,
    private val interactor: UserInteractor,
) : Flow<Boolean> {
    class AllowedStatusCollector(
        private val downstream: FlowCollector<Boolean>,
        private val interactor: UserInteractor,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null passes the cast, but a non-null value of any other type throws
            // ClassCastException and ends collection.
            val userProfiles = value as FeatureToggle.UserProfiles?
            interactor.logInfo(
                ProfileFeatureLog(userProfiles),
            )
            // True only when the current count is below the limit; for example 3 users with a
            // limit of 5 gives true, and 5 with 5 gives false.
            val allowed =
                userProfiles
                    ?.let { feature ->
                        feature.properties
                            ?.let {
                                it.accountUsers
                                    ?.let { currentProfiles ->
                                        it.maxAccountUsers
                                            ?.let { maxProfiles -> currentProfiles < maxProfiles }
                                    }
                            }
                    }
            downstream.emit(allowed.orDefault())
        }
    }

    /**
     * Each collect call builds a fresh collector and collects upstream in the caller's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val flowCollector =
            AllowedStatusCollector(
                collector,
                interactor,
            )
        userProfiles.collect(flowCollector)
    }
}
