/*
 * Maps fetched feature DTOs with the shared feature mapper, passing the release id, then has the
 * DAO replace that release's stored features for this key and id list.
 */
package app.release2

import app.mapping.ContentMappers
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.FeatureDto

internal class PersistReleaseFeaturesAction(
    private val dataSource: ReleaseLocalDataSource,
    private val releaseId: String,
    private val featureIds: List<String>,
    private val features: List<FeatureDto>,
    private val key: String,
) {

    suspend operator fun invoke() {
        val mapped = ListMapper(ContentMappers.featureMapper).invoke(features, releaseId)
        dataSource.featureDao.replaceReleaseFeatures(releaseId, key, featureIds, mapped)
    }
}
