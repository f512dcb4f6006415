package app.data.mapper

/** The release group patch body mapper (release ids and title) under the package its callers import. */
internal val releaseGroupPatchMapper get() = app.mapping.ContentMappers.releaseGroupPatchMapper
