/*
 * Replaces the stored avatar images for each user in the map, with one DAO call per entry; an
 * empty map writes nothing.
 */
package app.user.profile

import app.data.ImageEntity
import app.model.EntityType

class PersistProfileAvatarsCoroutine(
    val entries: Map<String, List<ImageEntity>>,
    val localSource: ProfileLocalDataSource
) {

    suspend operator fun invoke() {
        for ((userId, images) in entries) {
            localSource.avatarDao.replaceImages(userId, EntityType.AVATAR, images.toMutableList())
        }
    }

}
