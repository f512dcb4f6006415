package app.series2

import app.data.ImageEntity
import app.data.ReleaseActorRecord

/** Groups the stored images of a series' releases by release id (the image's entity id). */
class ReleaseLinkDtoMapper : (List<ImageEntity>) -> Map<String, List<ImageEntity>> {
    override fun invoke(images: List<ImageEntity>): Map<String, List<ImageEntity>> = images.groupBy { it.entityId }
}

/** Groups the actors of a series' releases by release id. */
class ArtistDtoMapper : (List<ReleaseActorRecord>) -> Map<String, List<ReleaseActorRecord>> {
    override fun invoke(actors: List<ReleaseActorRecord>): Map<String, List<ReleaseActorRecord>> = actors.groupBy { it.releaseId }
}

/** Groups the stored images of a series by the series id (the image's entity id). */
typealias SeriesLinkDtoMapper = ReleaseLinkDtoMapper
