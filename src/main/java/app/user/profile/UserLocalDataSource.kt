package app.user.profile

import app.session2.UserIdFlow
import kotlinx.coroutines.flow.flatMapLatest
import no.rensavo.data.common.db.BeatDatabase

class UserLocalDataSource(
    val db: BeatDatabase,
) {

    val userDao = db.userDao()

    /**
     * flatMapLatest cancels the previous inner flow whenever userIdFlow emits anew.
     */
    fun fetchPurchasedRelease(userId: String, userIdFlow: UserIdFlow) = userIdFlow.flatMapLatest(UserFeatureStatusFlatMapContinuation(owner = this, userId = userId))
}
