package app.mapper

import app.mapping.ListMapper

/**
 * Maps a list of stored profiles with [mapper], handing each the same avatar images (by avatar id).
 */
class ProfileMapperFunction<A, C, B>(private val mapper: (A, C) -> B) : (List<A>, C) -> List<B> {
    override fun invoke(profiles: List<A>, images: C): List<B> = ListMapper(mapper)(profiles, images)
}
