package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import app.mapping.ContentMappers
import app.mapping.ListMapper

/**
 * Persists actor's top releases (releases where the actor is a top actor).
 *
 * @param actorId The actor ID
 * @param releases The list of releases where this actor is a top actor
 */
internal suspend fun ReleaseLocalDataSource.persistActorTopReleases(
    actorId: String,
    releases: List<ReleaseDto>,
) {
    // The actor id scopes this batch sync, and the full release data is then saved from the
    // original DTOs.
    val entities = ListMapper(ContentMappers.releaseMapper).invoke(releases)
    releaseDao.replaceActorTopReleases(actorId, entities)
    wishlistStore.saveReleasesData(releases)
}
