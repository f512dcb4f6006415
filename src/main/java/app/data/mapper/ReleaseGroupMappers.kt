package app.data.mapper

/** The release group patch body mapper (release ids and title) under the package its callers import. */
internal val releaseGroupPatchMapper get() = app.mapping.ContentMappers.releaseGroupPatchMapper

/** A release group DTO as its entity row. */
internal val releaseGroupEntityMapper get() = app.mapping.ContentMappers.releaseGroupMapper

/** A release group DTO and a user id as the user's link to the group. */
internal val userReleaseGroupEntityMapper get() = app.mapping.ContentMappers.releaseGroupUserMapper
