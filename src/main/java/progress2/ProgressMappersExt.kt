package progress2

import app.mapping.ContentMappers

/** The mapper from a server progress and its user id to the stored progress, under the name the progress store reads. */
internal val ContentMappers.PROGRESS_TO_ENTITY
    get() = ContentMappers.progressMapper
