package app.renratro

import app.data.RenraTroEntity
import app.data.dao.DownloadQueueDao
import app.mapping.ContentMappers
import app.mapping.LinkMapper
import app.model.Action
import app.model.RenraTro
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The postponed actions that the home screen follows: [finishReleaseLoader] gives the signed-in
 * user's id, [actionHolder] holds the store that each user's postponed actions are read from.
 */
internal class PostponedActionsSource(
    userIdSource: UserIdFlowFactory,
    dataSource: RenraTroDataSource,
) {
    val finishReleaseLoader = UserIdObserver(userIdSource)
    val actionHolder = ActionHolder(dataSource)

    class UserIdObserver(private val userIdSource: UserIdFlowFactory) {
        /** The signed-in user's id, null while nobody is signed in. */
        fun observe(): Flow<String?> = userIdSource.userIdFlow()
    }

    class ActionHolder(val repository: RenraTroDataSource)
}

/**
 * For each user id, the user's postponed finish-release action as it changes (see
 * FinishReleaseLoader); [fallback] when no user is signed in. [completion] is the caller's
 * continuation, unused: the block runs in the collecting coroutine.
 */
internal class PostponedActionsMapper(
    fallback: RenraTro?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    dataSource: RenraTroDataSource,
) : suspend (FlowCollector<RenraTro?>, String?) -> Unit {
    private val loader = FinishReleaseLoader(fallback, dataSource)

    override suspend fun invoke(collector: FlowCollector<RenraTro?>, userId: String?) =
        loader.load(collector, userId)
}

/** The user's stored postponed [action], null while there is none. */
@Suppress("UNCHECKED_CAST")
internal fun DownloadQueueDao.loadWithUserId(userId: String, action: Action): Flow<RenraTroEntity?> =
    observeRenraTro(userId, action) as Flow<RenraTroEntity?>

/** Maps a stored postponed action to its model. */
internal val ContentMappers.renraTroMapper: (RenraTroEntity) -> RenraTro get() = LinkMapper
